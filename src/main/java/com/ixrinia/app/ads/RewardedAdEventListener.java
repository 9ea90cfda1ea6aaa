/*
 * Callbacks flowing from each provider to AdManager and on to the app, each tagged with the
 * reporting network's name.
 */
package com.ixrinia.app.ads;

public interface RewardedAdEventListener {
    void onAdLoaded(String networkName);
    void onAdLoadFailed(String networkName, String errorMessage);
    void onAdDisplayed(String networkName);
    void onAdClicked(String networkName);
    void onAdRewarded(String networkName, int rewardAmount, String rewardName);
    void onAdClosed(String networkName, boolean isRewarded);
}
