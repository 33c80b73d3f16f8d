// Stand-in for the AppLovin MAX ad SDK (com.applovin): ad services are not rebuilt,
// so no ad ever fills. The reward of a watched rewarded ad.
package com.applovin.mediation;

public interface MaxReward {

    String getLabel();

    int getAmount();
}
