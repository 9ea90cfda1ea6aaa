/*
 * Contract AdManager drives for each ad network: set a listener, initialize, load, check readiness
 * and show.
 */
package com.ixrinia.app.ads;

import android.app.Activity;
import android.content.Context;

public interface AdProvider {
    void initialize(Context context);
    void loadAd();
    boolean isAdReady();
    void showAd(Activity activity);
    void setEventListener(RewardedAdEventListener listener);
}
