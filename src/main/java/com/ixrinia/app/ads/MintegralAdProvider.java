/*
 * Adapts the Mintegral rewarded-video SDK to AdProvider. initialize starts the SDK; only after it
 * succeeds is the video handler built and the first load issued, so until then loadAd does nothing
 * and isAdReady returns false. Handler callbacks become RewardedAdEventListener calls tagged
 * "Mintegral", and each close starts the next load.
 */
package com.ixrinia.app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;
import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.Map;

public class MintegralAdProvider implements AdProvider
{
    private static final String APP_ID = "YOUR_MINTEGRAL_APP_ID";
    private static final String APP_KEY = "YOUR_MINTEGRAL_APP_KEY";
    private static final String PLACEMENT_ID = "YOUR_MINTEGRAL_PLACEMENT_ID";
    private static final String UNIT_ID = "YOUR_MINTEGRAL_UNIT_ID";
    private RewardedAdEventListener eventListener;
    private Context appContext;
    private MBRewardVideoHandler rewardVideoHandler;
    private boolean adLoaded = false;

    private static final String TAG = "MintegralAdProvider";

    @Override
    public void initialize(Context context) {
        // The application context is cast to Application for the SDK init call and later used to
        // build the handler.
        appContext = context.getApplicationContext();
        MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
        Map<String, String> sdkConfiguration = sdk.getMBConfigurationMap(APP_ID, APP_KEY);

        sdk.init(sdkConfiguration, (Application) appContext, new SDKInitStatusListener() {
            @Override
            public void onInitSuccess() {
                Log.d(TAG, "Mintegral SDK Initialized");
                setupRewardHandler();
                loadAd();
            }
            @Override
            public void onInitFail(String errMsg) {
                Log.e(TAG, "Mintegral Init Failed: " + errMsg);
                // Reported as a load failure, so AdManager's growing-delay retry of loadAd applies
                // to it.
                if (eventListener != null) eventListener.onAdLoadFailed("Mintegral", errMsg);
            }
        });
    }

    private void setupRewardHandler() {
        // Built once per successful init; loadAd, isAdReady and showAd all depend on it being
        // non-null.
        rewardVideoHandler = new MBRewardVideoHandler(appContext, PLACEMENT_ID, UNIT_ID);
        rewardVideoHandler.setRewardPlus(true);
        rewardVideoHandler.playVideoMute(1); // изначально в тихом режиме
        rewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {
            @Override
            public void onLoadSuccess(MBridgeIds ids) {
                // Only logs; listeners hear that an ad is loaded from the video-load callback
                // below.
                Log.d(TAG, "Ad Filled");
            }

            @Override
            public void onVideoLoadSuccess(MBridgeIds ids) {
                adLoaded = true;
                if (eventListener != null) eventListener.onAdLoaded("Mintegral");
            }

            @Override
            public void onVideoLoadFail(MBridgeIds ids, String errorMsg) {
                adLoaded = false;
                if (eventListener != null) eventListener.onAdLoadFailed("Mintegral", errorMsg);
            }

            @Override
            public void onAdShow(MBridgeIds ids) {
                if (eventListener != null) eventListener.onAdDisplayed("Mintegral");
            }

            @Override
            public void onAdClose(MBridgeIds ids, RewardInfo rewardInfo) {
                // A reward counts only for a complete view. The amount comes as text and is parsed
                // only when a listener exists to receive it: "10" gives 10, while a non-numeric
                // value is logged and leaves the amount 0.
                boolean isRewarded = rewardInfo.isCompleteView();
                int rewardAmount = 0;

                if (isRewarded && eventListener != null) {
                    try {
                        // Пытаемся преобразовать строку в int
                        rewardAmount = Integer.parseInt(rewardInfo.getRewardAmount());
                    } catch (NumberFormatException e) {
                        // Если не удалось распарсить - логируем ошибку и ставим 0
                        Log.e(TAG, "Failed to parse reward amount: " + rewardInfo.getRewardAmount(), e);
                    }
                }

                // Sent only for a complete view, as the other networks do.
                if (isRewarded && eventListener != null) {
                    // Sent before onAdClosed, so the receiver already has the reward when it
                    // handles the close.
                    eventListener.onAdRewarded("Mintegral", rewardAmount, rewardInfo.getRewardName());
                }

                if (eventListener != null) {
                    eventListener.onAdClosed("Mintegral", isRewarded);
                }
                // Reload at once so the next ad is prepared for a later showAd.
                loadAd();
            }

            @Override
            public void onShowFail(MBridgeIds ids, String errorMsg) {
                adLoaded = false;
                // Show failure is reported as a load failure, so AdManager schedules a delayed
                // reload.
                if (eventListener != null) eventListener.onAdLoadFailed("Mintegral", errorMsg);
            }

            @Override
            public void onVideoAdClicked(MBridgeIds ids) {
                if (eventListener != null) eventListener.onAdClicked("Mintegral");
            }

            @Override
            public void onVideoComplete(MBridgeIds ids) {}

            @Override
            public void onEndcardShow(MBridgeIds ids) {}
        });
    }

    @Override
    public void loadAd() {
        // Without the handler, that is before init has succeeded, the call is a no-op.
        if (rewardVideoHandler != null) {
            rewardVideoHandler.load();
        }
    }

    @Override
    public boolean isAdReady() {
        return rewardVideoHandler != null && rewardVideoHandler.isReady();
    }

    @Override
    public void showAd(Activity activity) {
        // Returns silently when no video is ready, so a caller gets no signal that nothing was
        // shown.
        if (!isAdReady()) return;
        rewardVideoHandler.show("userId", "extra");
    }

    @Override
    public void setEventListener(RewardedAdEventListener listener) {
        this.eventListener = listener;
    }
}
