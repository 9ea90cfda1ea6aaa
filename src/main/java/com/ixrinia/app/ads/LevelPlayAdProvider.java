package com.ixrinia.app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.LevelPlayConfiguration;
import com.unity3d.mediation.LevelPlayInitError;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.LevelPlayInitRequest;
import com.unity3d.mediation.rewarded.LevelPlayReward;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAd;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener;

/**
 * Класс для работы с рекламой через LevelPlay SDK (Unity Mediation).
 * Поддерживает загрузку, показ и отслеживание rewarded-рекламы.
 */
public class LevelPlayAdProvider implements AdProvider {
    private static final String APP_KEY = "YOUR_LEVELPLAY_APP_KEY"; // Уникальный ключ приложения для SDK
    private static final String AD_UNIT_ID = "YOUR_LEVELPLAY_AD_UNIT_ID"; // ID рекламного блока для rewarded видео
    private RewardedAdEventListener listener; // Внешний слушатель событий рекламы
    /**
     * Set in onAdRewarded, passed on with onAdClosed, then cleared there so one show's reward does
     * not carry into the next.
     */
    private boolean isRewarded = false; // Флаг, был ли выдан бонус пользователю
    private LevelPlayRewardedAd rewardedAd; // Экземпляр класса рекламы

    /**
     * Инициализация LevelPlay SDK.
     *
     * @param context Контекст приложения.
     */
    @Override
    public void initialize(Context context) {
        // Создание запроса инициализации SDK
        LevelPlayInitRequest initRequest = new LevelPlayInitRequest.Builder(APP_KEY).build();

        // Инициализация SDK с обработчиком результата
        LevelPlay.init(context, initRequest, new LevelPlayInitListener() {
            @Override
            public void onInitSuccess(@NonNull LevelPlayConfiguration configuration) {
                Log.d("LevelPlay", "LevelPlay Initialized");
                // Loading starts only after init succeeds; after an init failure nothing loads
                // unless loadAd is called again.
                loadAd(); // После успешной инициализации — загружаем рекламу
            }

            @Override
            public void onInitFailed(@NonNull LevelPlayInitError error) {
                Log.e("LevelPlay", "Init Failed: " + error.getErrorMessage());
                if (listener != null) {
                    listener.onAdLoadFailed("LevelPlay", error.getErrorMessage());
                }
            }
        });
    }

    /**
     * Загрузка rewarded-рекламы.
     */
    @Override
    public void loadAd() {
        // Every call builds a new ad object and replaces the previous one, so isAdReady reflects
        // only the newest request.
        rewardedAd = new LevelPlayRewardedAd(AD_UNIT_ID);
        rewardedAd.setListener(new LevelPlayRewardedAdListener() {
            @Override
            public void onAdLoaded(@NonNull LevelPlayAdInfo adInfo) {
                if (listener != null) {
                    listener.onAdLoaded("LevelPlay"); // Контент загружен
                }
            }

            @Override
            public void onAdLoadFailed(@NonNull LevelPlayAdError error) {
                if (listener != null) {
                    listener.onAdLoadFailed("LevelPlay", error.getErrorMessage()); // Ошибка загрузки
                }
            }

            @Override
            public void onAdDisplayed(@NonNull LevelPlayAdInfo adInfo) {
                if (listener != null) {
                    listener.onAdDisplayed("LevelPlay"); // Рекламу начали показывать
                }
            }

            @Override
            public void onAdRewarded(@NonNull LevelPlayReward reward, @NonNull LevelPlayAdInfo adInfo) {
                isRewarded = true; // Помечаем, что пользователь получил вознаграждение
                if (listener != null) {
                    // The reward's name goes into the rewardName argument.
                    listener.onAdRewarded("LevelPlay", reward.getAmount(), reward.getName());
                }
            }

            // Display failures are reported as load failures, so AdManager schedules a reload
            // after its retry delay.
            @Override
            public void onAdDisplayFailed(@NonNull LevelPlayAdError error, @NonNull LevelPlayAdInfo adInfo) {
                if (listener != null) {
                    listener.onAdLoadFailed("LevelPlay", error.getErrorMessage()); // Ошибка при показе
                }
            }

            @Override
            public void onAdClosed(@NonNull LevelPlayAdInfo adInfo) {
                // Order matters: the close is reported with the current flag before the reset,
                // then the next ad is preloaded.
                if (listener != null) {
                    listener.onAdClosed("LevelPlay", isRewarded); // Реклама закрыта, возвращаем статус
                }
                isRewarded = false; // Сброс
                loadAd(); // Предзагружаем следующую рекламу
            }
        });

        rewardedAd.loadAd(); // Запускаем загрузку
    }

    /**
     * Проверка, готова ли реклама к показу.
     *
     * @return true, если реклама загружена и готова.
     */
    @Override
    public boolean isAdReady() {
        // False until loadAd has run at least once.
        return rewardedAd != null && rewardedAd.isAdReady();
    }

    /**
     * Показ рекламы, если она готова.
     *
     * @param activity Активити, в контексте которой будет отображена реклама.
     */
    @Override
    public void showAd(Activity activity) {
        // Does nothing when no ad is ready; no event is sent.
        if (isAdReady()) {
            rewardedAd.showAd(activity);
        }
    }

    /**
     * Установка внешнего слушателя для обработки событий рекламы.
     *
     * @param listener Реализация интерфейса RewardedAdEventListener.
     */
    @Override
    public void setEventListener(RewardedAdEventListener listener) {
        this.listener = listener;
    }
}
