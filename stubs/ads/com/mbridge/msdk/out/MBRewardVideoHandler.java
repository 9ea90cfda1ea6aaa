// Stand-in for the Mintegral (MBridge) SDK (see MBridgeSDK): a load fills and loads the video; a
// show reports it shown, complete and closed with a completed reward, each posted on the main
// looper.
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MBRewardVideoHandler {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final MBridgeIds ids = new MBridgeIds();
    private RewardVideoListener listener;
    private boolean ready;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
    }

    public void setRewardPlus(boolean rewardPlus) {}

    public void playVideoMute(int muteMode) {}

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        main.post(() -> {
            ready = true;
            listener.onLoadSuccess(ids);
            listener.onVideoLoadSuccess(ids);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(String userId, String extra) {
        main.post(() -> {
            if (!ready) {
                listener.onShowFail(ids, "no video loaded");
                return;
            }
            ready = false;
            listener.onAdShow(ids);
            listener.onVideoComplete(ids);
            listener.onAdClose(ids, new RewardInfo(true, "coins", "1"));
        });
    }
}
