package com.facebook.ads;

import com.facebook.ads.internal.bench.Benchmark;

/** Wrapper for RewardedVideoAd load configs. */
public final class u65deu838du7661 {

  /**
   * Sets the bid payload on a RewardedVideoAdLoadConfigBuilder.
   *
   * @param builder RewardedVideoAd.RewardedVideoAdLoadConfigBuilder.
   * @param bid String of bid payload.
   * @return LoadConfigBuilder to build on.
   */
  @Benchmark(warnAtMillis = 1, failAtMillis = 5)
  public static Ad.LoadConfigBuilder 刻槒唱镧詴(
      RewardedVideoAd.RewardedVideoAdLoadConfigBuilder builder, String bid) {
    return builder.withBid(bid);
  }

  /**
   * Builds a LoadAdConfig from a RewardedVideoAdLoadConfigBuilder.
   *
   * @param builder RewardedVideoAd.RewardedVideoAdLoadConfigBuilder.
   * @return LoadAdConfig.
   */
  @Benchmark(warnAtMillis = 1, failAtMillis = 5)
  public static Ad.LoadAdConfig 肌緭(
      RewardedVideoAd.RewardedVideoAdLoadConfigBuilder builder) {
    return builder.build();
  }
}
