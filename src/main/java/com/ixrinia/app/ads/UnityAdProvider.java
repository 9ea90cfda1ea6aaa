/*
 * Adapts the Unity Ads SDK to AdProvider for the "rewarded" unit. Readiness is the adLoaded flag,
 * set when a load succeeds and cleared on load failure, show failure or show completion. A
 * successful initialization starts the first load, and every finished or failed show starts the
 * next.
 */
package com.ixrinia.app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

public class UnityAdProvider implements AdProvider {
    private static final String GAME_ID = "YOUR_UNITY_GAME_ID";
    private static final String AD_UNIT_ID = "rewarded";
    private static final String TAG = "UnityAdProvider";

    private boolean adLoaded = false;
    private RewardedAdEventListener eventListener;

    @Override
    public void initialize(Context context) {
        // The false argument turns test mode off.
        UnityAds.initialize(context, GAME_ID, false, new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {
                Log.d(TAG, "UnityAds Initialized");
                loadAd();
            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                Log.e(TAG, "UnityAds Init Failed: " + message);
                // Reported as a load failure, so AdManager retries loadAd after its growing delay.
                if (eventListener != null) eventListener.onAdLoadFailed("UnityAds", message);
            }
        });
    }

    @Override
    public void loadAd() {
        UnityAds.load(AD_UNIT_ID, new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                adLoaded = true;
                if (eventListener != null) eventListener.onAdLoaded("UnityAds");
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                adLoaded = false;
                if (eventListener != null) eventListener.onAdLoadFailed("UnityAds", message);
            }
        });
    }

    @Override
    public boolean isAdReady() {
        // Comes from the flag, not from the SDK, so it stays true from a successful load until a
        // show ends or fails.
        return adLoaded;
    }

    @Override
    public void showAd(Activity activity) {
        if (!isAdReady()) return;

        UnityAds.show(activity, AD_UNIT_ID, new UnityAdsShowOptions(), new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                // This reload runs at once, and the failure report also makes AdManager schedule
                // its own delayed loadAd, so two loads are requested.
                adLoaded = false;
                if (eventListener != null) eventListener.onAdLoadFailed("UnityAds", message);
                loadAd();

            }

            @Override
            public void onUnityAdsShowStart(String placementId) {
                if (eventListener != null) {
                    eventListener.onAdDisplayed("UnityAds");
                }
            }

            @Override
            public void onUnityAdsShowClick(String placementId) {
                if (eventListener != null) {
                    eventListener.onAdClicked("UnityAds");
                }
            }

            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                // Cleared first so isAdReady turns false before listeners react to the close.
                adLoaded = false;
                // Only COMPLETED earns a reward; any other end state closes with isRewarded false.
                // The reward is always 1 with name "coins", not read from the SDK.
                boolean isRewarded = (state == UnityAds.UnityAdsShowCompletionState.COMPLETED);

                if (isRewarded && eventListener != null) {
                    eventListener.onAdRewarded("UnityAds", 1, "coins");
                }

                if (eventListener != null) {
                    eventListener.onAdClosed("UnityAds", isRewarded);
                }

                // Reload so the next ad is prepared after each finished show.
                loadAd();
            }
        });
    }

    @Override
    public void setEventListener(RewardedAdEventListener listener) {
        this.eventListener = listener;
    }
}
