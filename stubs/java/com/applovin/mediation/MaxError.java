// Stand-in for the AppLovin MAX ad SDK (com.applovin): ad services are not rebuilt,
// so no ad ever fills. Why an ad did not load or show.
package com.applovin.mediation;

public interface MaxError {

    int getCode();

    String getMessage();
}
