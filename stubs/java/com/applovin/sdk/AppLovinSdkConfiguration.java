// Stand-in for the AppLovin MAX ad SDK (com.applovin): ad services are not rebuilt,
// so no ad ever fills. The configuration handed over when the SDK is initialized.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {

    public AppLovinSdkConfiguration() {
    }
}
