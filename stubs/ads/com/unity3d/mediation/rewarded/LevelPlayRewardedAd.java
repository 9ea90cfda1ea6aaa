// Stand-in for the LevelPlay mediation SDK (see LevelPlay): a load makes the ad ready; a show
// reports displayed, rewarded and closed, each posted on the main looper.
package com.unity3d.mediation.rewarded;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;

public class LevelPlayRewardedAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final LevelPlayAdInfo adInfo = new LevelPlayAdInfo();
    private LevelPlayRewardedAdListener listener;
    private boolean ready;

    public LevelPlayRewardedAd(String adUnitId) {
    }

    public void setListener(LevelPlayRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        main.post(() -> {
            ready = true;
            listener.onAdLoaded(adInfo);
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void showAd(Activity activity) {
        main.post(() -> {
            if (!ready) {
                listener.onAdDisplayFailed(new LevelPlayAdError("no ad loaded"), adInfo);
                return;
            }
            ready = false;
            listener.onAdDisplayed(adInfo);
            listener.onAdRewarded(new LevelPlayReward("coins", 1), adInfo);
            listener.onAdClosed(adInfo);
        });
    }
}
