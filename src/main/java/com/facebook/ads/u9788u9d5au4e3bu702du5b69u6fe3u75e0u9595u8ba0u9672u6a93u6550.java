/*
 * Static pass-throughs on a NativeAdLoadConfigBuilder: one attaches a bid string and returns what
 * withBid gives back, and the other builds the LoadAdConfig.
 */
package com.facebook.ads;

import com.facebook.ads.internal.bench.Benchmark;

/** Wrapper for NativeAd load configs. */
public final class u9788u9d5au4e3bu702du5b69u6fe3u75e0u9595u8ba0u9672u6a93u6550 {

  public static Ad.LoadConfigBuilder 刻槒唱镧詴(
      NativeAdBase.NativeAdLoadConfigBuilder builder, String bid) {
    return builder.withBid(bid);
  }

  @Benchmark(warnAtMillis = 1, failAtMillis = 5)
  public static Ad.LoadAdConfig 肌緭(
      NativeAdBase.NativeAdLoadConfigBuilder builder) {
    return builder.build();
  }
}
