// Stand-in for the LevelPlay mediation SDK, which no registry here serves: initialization succeeds,
// posted on the main looper. The rewarded ad itself is LevelPlayRewardedAd.
package com.unity3d.mediation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class LevelPlay {
    private LevelPlay() {}

    public static void init(Context context, LevelPlayInitRequest request, LevelPlayInitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitSuccess(new LevelPlayConfiguration()));
    }
}
