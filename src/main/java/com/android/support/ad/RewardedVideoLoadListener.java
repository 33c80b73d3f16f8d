/*
 * Declares a callback interface whose one method takes no arguments and returns nothing.
 */
package com.android.support.ad;

/**
 * Having one abstract method, it can be implemented with a lambda.
 */
public interface RewardedVideoLoadListener {
    void onLoaded();
}
