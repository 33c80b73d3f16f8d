package com.facebook.ads;

/** Wrapper for building RewardedVideoAd show configs. */
public final class u7974u569au6a7au8c0bu80acu9b27u8218 {
  /**
   * Builds a ShowAdConfig from a RewardedVideoAdShowConfigBuilder.
   *
   * @param builder RewardedVideoAd.RewardedVideoAdShowConfigBuilder.
   * @return ShowAdConfig.
   */
  public static FullScreenAd.ShowAdConfig 肌緭(
      RewardedVideoAd.RewardedVideoAdShowConfigBuilder builder) {
    return builder.build();
  }
}
