package com.facebook.ads;

/** Wrapper for building RewardedInterstitialAd show configs. */
public final class u57a1u7396 {
  /**
   * Builds a ShowAdConfig from a RewardedInterstitialAdShowConfigBuilder.
   *
   * @param builder RewardedInterstitialAd.RewardedInterstitialAdShowConfigBuilder.
   * @return ShowAdConfig.
   */
  public static FullScreenAd.ShowAdConfig 肌緭(
      RewardedInterstitialAd.RewardedInterstitialAdShowConfigBuilder builder) {
    return builder.build();
  }
}
