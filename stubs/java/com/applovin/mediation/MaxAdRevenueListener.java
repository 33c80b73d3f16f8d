// Stand-in for the AppLovin MAX ad SDK (com.applovin): ad services are not rebuilt,
// so no ad ever fills. Revenue of a shown ad.
package com.applovin.mediation;

public interface MaxAdRevenueListener {

    void onAdRevenuePaid(MaxAd ad);
}
