/*
 * Immutable holder of settings, with each field bound to a snake_case JSON key through Gson
 * annotations and read only through getters. Rates are floats and limits are ints, while dates and
 * the phase stay as unparsed strings.
 */
package com.ixrinia.app.data.models;

import com.google.gson.annotations.SerializedName;

public class AppSetting {
    @SerializedName("base_mining_rate")
    private final float baseMiningRate;

    @SerializedName("max_boosts_per_mining_session")
    private final int maxBoostsPerMiningSession;

    @SerializedName("halving_rate")
    private final float halvingRate;

    @SerializedName("referral_reward_rate")
    private final float referralRewardRate;

    /**
     * Kept as text; any date parsing happens in the code that reads it.
     */
    @SerializedName("last_halved_at")
    private final String lastHalvedAt;

    @SerializedName("max_mining_session_queues")
    private final int maxMiningSessionQueues;

    @SerializedName("mining_session_boost_rate")
    private final float miningSessionBoostRate;

    @SerializedName("launch_date")
    private final String launchDate;

    @SerializedName("app_phase")
    private final String appPhase;

    /**
     * The JSON key android_app_latest_version maps to the field appVersionCode, so anyone
     * searching for one name also needs the other.
     */
    @SerializedName("android_app_latest_version")
    private final long appVersionCode;

    /**
     * Exposed through isAdsRequiredToMiningAndBoost(), the boolean getter form of the same name.
     */
    @SerializedName("is_ads_required_to_mining_and_boost")
    private final boolean isAdsRequiredToMiningAndBoost;

    /**
     * Eleven parameters in a fixed order, with four floats, two ints and three strings among them,
     * so swapped arguments of the same type still compile.
     */
    public AppSetting(float baseMiningRate, int maxBoostsPerMiningSession, float halvingRate,
                      float referralRewardRate, String lastHalvedAt, int maxMiningSessionQueues,
                      float miningSessionBoostRate, String launchDate, String appPhase,
                      long appVersionCode, boolean isAdsRequiredToMiningAndBoost) {
        this.baseMiningRate = baseMiningRate;
        this.maxBoostsPerMiningSession = maxBoostsPerMiningSession;
        this.halvingRate = halvingRate;
        this.referralRewardRate = referralRewardRate;
        this.lastHalvedAt = lastHalvedAt;
        this.maxMiningSessionQueues = maxMiningSessionQueues;
        this.miningSessionBoostRate = miningSessionBoostRate;
        this.launchDate = launchDate;
        this.appPhase = appPhase;
        this.appVersionCode = appVersionCode;
        this.isAdsRequiredToMiningAndBoost = isAdsRequiredToMiningAndBoost;
    }

    public float getBaseMiningRate() {
        return baseMiningRate;
    }

    public int getMaxBoostsPerMiningSession() {
        return maxBoostsPerMiningSession;
    }

    public float getHalvingRate() {
        return halvingRate;
    }

    public float getReferralRewardRate() {
        return referralRewardRate;
    }

    public String getLastHalvedAt() {
        return lastHalvedAt;
    }

    public int getMaxMiningSessionQueues() {
        return maxMiningSessionQueues;
    }

    public float getMiningSessionBoostRate() {
        return miningSessionBoostRate;
    }

    public String getLaunchDate() {
        return launchDate;
    }

    public String getAppPhase() {
        return appPhase;
    }

    public long getAppVersionCode() {
        return appVersionCode;
    }

    public boolean isAdsRequiredToMiningAndBoost() {
        return isAdsRequiredToMiningAndBoost;
    }
}
