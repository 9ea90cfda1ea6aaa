/*
 * Puts several rewarded-ad networks behind one shared instance: the constructor fixes the provider
 * list, initialize wraps each provider in a listener and starts it, and load, readiness and show
 * calls fan out over that list. Wrappers pass events to one outer listener, except load failures,
 * which stay here and schedule a delayed reload whose wait grows per provider. showAd picks the
 * ready provider shown least often. The delay and usage maps are keyed by provider and shared by
 * the wrappers and showAd; retries run on the main looper.
 */
package com.ixrinia.app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ixrinia.app.MyApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdManager {

    private static AdManager instance;
    private final List<AdProvider> providers = new ArrayList<>();
    private final Map<AdProvider, Integer> retryDelays = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Read when each event arrives; events raised before it is set are dropped, not replayed.
     */
    private RewardedAdEventListener eventListener;

    // Зберігаємо кількість показів для кожного провайдера
    private final Map<AdProvider, Integer> usageCount = new HashMap<>();

    private static final String TAG = "AdManager";

    /**
     * List order is the tie-break order in showAd and the scan order after a close.
     */
    private AdManager() {
        providers.add(new UnityAdProvider());
        providers.add(new LevelPlayAdProvider());
        providers.add(new MintegralAdProvider());
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void initialize() {
        Context context = MyApp.getAppContext();
        for (final AdProvider provider : providers) {
            retryDelays.put(provider, 1000);
            usageCount.put(provider, 0); // Ініціалізація лічильника

            // Attached before the provider's initialize call, so events raised during
            // initialization already reach this wrapper.
            provider.setEventListener(new RewardedAdEventListener() {
                @Override
                public void onAdLoaded(String networkName) {
                    Log.d(TAG, networkName + " ad loaded.");
                    retryDelays.put(provider, 1000);
                    if (eventListener != null) eventListener.onAdLoaded(networkName);
                }

                @Override
                public void onAdLoadFailed(String networkName, String error) {
                    Log.w(TAG, networkName + " failed to load: " + error);
                    // Each failure waits the stored delay and then stores 1000 more, capped at
                    // 30000: waits run 1000, 2000, 3000 ms and so on, and from the 30th failure in
                    // a row every wait is 30000 until a load succeeds.
                    int delay = retryDelays.getOrDefault(provider, 1000);
                    handler.postDelayed(provider::loadAd, delay);
                    retryDelays.put(provider, Math.min(delay + 1000, 30000));
                }

                @Override
                public void onAdDisplayed(String networkName) {
                    if (eventListener != null) eventListener.onAdDisplayed(networkName);
                }

                @Override
                public void onAdClicked(String networkName) {
                    if (eventListener != null) eventListener.onAdClicked(networkName);
                }

                @Override
                public void onAdRewarded(String networkName, int amount, String currency) {
                    if (eventListener != null) eventListener.onAdRewarded(networkName, amount, currency);
                }

                @Override
                public void onAdClosed(String networkName, boolean isRewarded) {
                    if (eventListener != null) eventListener.onAdClosed(networkName, isRewarded);

                    // Якщо не передано назву — підставити заглушку
                    String name = (networkName != null) ? networkName : "Unknown";

                    // Перевіряємо, чи є готові провайдери
                    boolean anotherReady = false;
                    // After any close, the first ready provider in list order is announced as
                    // loaded so the app can offer another ad; it is reported under its class
                    // simple name, such as MintegralAdProvider, not a network tag.
                    for (AdProvider p : providers) {
                        if (p.isAdReady()) {
                            anotherReady = true;
                            Log.d(TAG, name + " is still ready.");
                            name = p.getClass().getSimpleName();
                            break;
                        }
                    }

                    if (anotherReady) {
                        if (eventListener != null) {
                            eventListener.onAdLoaded(name);
                        }
                    }
                }
            });

            provider.initialize(context);
        }
    }

    public void loadRewardedAd() {
        for (AdProvider provider : providers) {
            provider.loadAd();
        }
    }

    public boolean isAdReady() {
        for (AdProvider provider : providers) {
            if (provider.isAdReady()) {
                return true;
            }
        }
        return false;
    }

    public void showAd(Activity activity) {
        List<AdProvider> readyProviders = new ArrayList<>();

        for (AdProvider provider : providers) {
            if (provider.isAdReady()) {
                readyProviders.add(provider);
            }
        }

        if (!readyProviders.isEmpty()) {
            // Вибираємо провайдера з найменшою кількістю показів
            AdProvider selectedProvider = null;
            int minUsage = Integer.MAX_VALUE;

            // Strict less-than keeps the earliest provider on ties: with counts 2, 1, 1 for the
            // three providers in list order and all ready, the second one is chosen.
            for (AdProvider provider : readyProviders) {
                int usage = usageCount.getOrDefault(provider, 0);
                if (usage < minUsage) {
                    minUsage = usage;
                    selectedProvider = provider;
                }
            }

            if (selectedProvider != null) {
                // The count rises once this call returns, whether or not the provider goes on to
                // display anything.
                selectedProvider.showAd(activity);
                // Інкрементуємо лічильник
                usageCount.compute(selectedProvider, (provider, count) -> count == null ? 1 : count + 1);
            }
        } else {
            Log.d(TAG, "No ad is ready to be shown.");
        }
    }

    public void setRewardedAdEventListener(RewardedAdEventListener listener) {
        this.eventListener = listener;
    }

    public RewardedAdEventListener getRewardedAdEventListener() {
        return eventListener;
    }
}
