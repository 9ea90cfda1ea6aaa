/*
 * Drives the home screen of a mining app. It reads the last mining session, the user and the
 * aggregate totals from the local database, derives a mining state and a boost state from them,
 * and draws the mining button, status badge, speed, coin counter and boost button to match.
 * Starting or boosting a session either calls the server directly or, when settings require ads,
 * first shows a rewarded ad. The ad's close callback then runs the pending call recorded in
 * adActionState. One main-thread Handler carries the countdown, the idle animation loop and the
 * boost wiggle, and onDestroyView clears it together with the coin ticker and the ad listener.
 */
package com.ixrinia.app.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;

import com.airbnb.lottie.LottieDrawable;
import com.google.android.material.snackbar.Snackbar;
import com.ixrinia.app.MyApp;
import com.ixrinia.app.R;
import com.ixrinia.app.ads.AdManager;
import com.ixrinia.app.ads.RewardedAdEventListener;
import com.ixrinia.app.data.models.AggregateData;
import com.ixrinia.app.data.models.AppSetting;
import com.ixrinia.app.data.models.MiningSession;
import com.ixrinia.app.data.models.User;
import com.ixrinia.app.data.models.response.StartMiningResponse;
import com.ixrinia.app.databinding.FragmentHomeBinding;
import com.ixrinia.app.ui.BaseFragment;
import com.ixrinia.app.utils.AppSettingsManager;
import com.ixrinia.app.utils.Helpers;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uses dbHelper, apiService and authToken from BaseFragment. State fields are read and written
 * from listeners, Handler tasks and Retrofit callbacks, which on Android are delivered on the main
 * thread by default, so no locking is used.
 */
public class HomeFragment extends BaseFragment {

    /**
     * One instance per fragment, so stopRealTimeCoinUpdates in onDestroyView stops the ticker that
     * this fragment started.
     */
    private final Helpers helpers = new Helpers();

    // --- Mining State Management ---
    private enum MiningState {
        /**
         * LOADING is only the starting value until restoreState or an ad callback decides.
         * updateMiningUI draws it exactly like AD_NOT_AVAILABLE.
         */
        LOADING,
        MINING,
        /**
         * NOT_MINING is the idle state with a ready ad, drawn as a glowing start button.
         * AD_NOT_AVAILABLE is idle without one, drawn as a plain but still clickable button.
         */
        NOT_MINING,
        AD_NOT_AVAILABLE
    }

    private enum BoostState {
        /**
         * Each boost state maps to one look of the boost button in updateBoostButtonUI, and only
         * CAN_BOOST enables it.
         */
        LOADING,
        CAN_BOOST,
        CANNOT_BOOST,
        LIMIT_REACHED,
        AD_NOT_AVAILABLE
    }

    private enum AdActionState {
        /**
         * Records which API call onAdClosed must run after a rewarded ad. NONE is only the
         * starting value; later it holds the last action requested.
         */
        NONE,
        MINING,
        BOOSTING
    }

    /**
     * loadStateFromDb in onCreateView can move miningState to MINING before restoreState in
     * onResume sets the final states.
     */
    private MiningState miningState = MiningState.LOADING;
    private BoostState boostState = BoostState.LOADING;
    private AdActionState adActionState = AdActionState.NONE;

    private FragmentHomeBinding binding;
    /**
     * Stays null when no user row exists, in which case startContinuousCoinsUpdate returns early
     * and updateTotalCoinsDisplay does nothing.
     */
    private AggregateData aggregateData;
    private MiningSession lastSession;
    private String userName;
    private String inviteCode;

    /**
     * Replaced on every startCountdown call, so stopCountdown can remove only the most recent
     * instance.
     */
    private Runnable countdownRunnable;
    /**
     * Created on the main looper in onCreateView. Every delayed task here except the popup
     * auto-dismiss goes through it, so removeCallbacksAndMessages(null) cancels them all at once.
     */
    private Handler handler;
    private AppSetting appSetting;
    private AdManager adManager;
    private RewardedAdEventListener rewardedAdListener;

    /**
     * Reposts itself every 5000 ms while boostState stays CAN_BOOST. After a state change the next
     * run ends the loop, and removeBoostEffects drops a pending run sooner.
     */
    private final Runnable wiggleRunnable = new Runnable() {
        @Override
        public void run() {
            if (boostState == BoostState.CAN_BOOST) {
                Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.wiggle_animation);
                binding.btnBoost.startAnimation(anim);
                handler.postDelayed(this, 5000);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // The listener is registered before any state is read, so ad load events from here on
        // drive the states. The same instance is compared again in onDestroyView.
        adManager = MyApp.getAdManager();
        rewardedAdListener = createRewardedAdListener();
        adManager.setRewardedAdEventListener(rewardedAdListener);

        handler = new Handler(Looper.getMainLooper());
        // Settings are read once per view, so a change to them shows only when the view is created
        // again.
        appSetting = new AppSettingsManager(requireContext()).getAppSetting();
        // Gives a first, provisional state before onResume calls restoreState, which runs
        // loadStateFromDb again and then corrects the states.
        loadStateFromDb();

        binding.miningButtonContainer.setOnClickListener(v -> {
            v.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
            handleMining();
        });

        binding.btnBoost.setOnClickListener(v -> {
            v.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
            handleBoost();
        });

        binding.btnInvitePeople.setOnClickListener(v -> {
            v.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);

            shareInviteCode();
        });

        // Each social icon hands a fixed link to openSocial, which asks the system to open it in
        // another app.
        binding.iconTelegram.setOnClickListener(v -> {
            v.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);

            openSocial("https://t.me/example_channel");
        });
        binding.iconWebsite.setOnClickListener(v -> {
            v.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);

            openSocial("https://app.example");
        });
        binding.iconDiscord.setOnClickListener(v -> {
            v.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);

            openSocial("https://discord.gg/exampleinvite");
        });
        binding.iconX.setOnClickListener(v -> {
            v.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);

            openSocial("https://x.com/ExampleAccount");
        });
        binding.iconInstagram.setOnClickListener(v -> {
            v.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);

            openSocial("https://www.instagram.com/example.account/");
        });
        binding.iconFacebook.setOnClickListener(v -> {
            v.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);

            openSocial("https://web.facebook.com/people/Example-Page/000000000000000/");
        });

        return view;
    }

    /**
     * In MINING the Lottie animation loops forever. Otherwise it plays once now and then once
     * every 8000 ms through a self-reposting task that stops reposting as soon as the state
     * becomes MINING.
     */
    private void controlAnimation() {
        if (miningState.equals(MiningState.MINING)) {
            binding.miningButtonAnimation.setRepeatCount(LottieDrawable.INFINITE);
            binding.miningButtonAnimation.playAnimation();
        } else {
            binding.miningButtonAnimation.setRepeatCount(0); // Play once

            binding.miningButtonAnimation.playAnimation();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!miningState.equals(MiningState.MINING)) {
                        binding.miningButtonAnimation.setRepeatCount(0); // Play once

                        binding.miningButtonAnimation.playAnimation();
                        handler.postDelayed(this, 8000);
                    }
                }

            }, 8000);
        }
    }

    /**
     * Set in showBoostPopup and not reset anywhere here, so the boost prompt dialog appears at
     * most once per fragment instance, even across view recreation.
     */
    private boolean isBoostPopupShown = false;

    /**
     * Builds a new dialog on each call. Because it is not cancelable, it closes only through its
     * two buttons. Its Boost button runs handleBoost, so the same ad and mining checks as the main
     * boost button apply.
     */
    private void showBoostPopup() {
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(R.layout.custom_popup);
        dialog.setCancelable(false); // Prevent closing with back button

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogFadeScaleAnimation;
        }

        Button cancelButton = dialog.findViewById(R.id.popup_cancel_button);
        Button boostButton = dialog.findViewById(R.id.popup_boost_button);

        cancelButton.setOnClickListener(v -> dialog.dismiss());
        boostButton.setOnClickListener(v -> {
            dialog.dismiss();
            v.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
            handleBoost(); // Proceed with boost action
        });

        dialog.show();
        isBoostPopupShown = true;
    }

    /**
     * Slides the top notification in with the message, schedules a slide-out after 10000 ms and
     * wires the dismiss button to the same slide-out. Each deferred step repeats the attach guard
     * because the fragment may be detached by the time it runs.
     */
    public void showPopup(String message) {
        if (!isAdded() || getContext() == null || binding == null) {
            return; // Prevent crash if fragment is detached from activity
        }
        // Set the popup message text
        binding.popupText.setText(message);

        // Apply the slide-in animation
        Animation slideIn = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_top);
        binding.popupNotification.startAnimation(slideIn);

        // Make the popup visible
        binding.popupNotification.setVisibility(View.VISIBLE);

        // Auto-dismiss the popup after 10 seconds (10000 ms)
        new Handler().postDelayed(() -> {
            if (!isAdded() || getContext() == null || binding == null) {
                return; // Prevent crash if fragment is detached from activity
            }
            // Apply the slide-out animation when going up
            Animation slideOut = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_top);
            binding.popupNotification.startAnimation(slideOut);

            // Visibility becomes GONE only when the slide-out ends, so the view stays drawn while
            // it animates away. Hiding it first would cut the animation off.
            slideOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (!isAdded() || binding == null) {
                        return; // Prevent crash if fragment is detached from activity
                    }
                    binding.popupNotification.setVisibility(View.GONE);
                }
            });
        }, 10000); // 10 seconds

        // The listener is replaced on each showPopup call. A tap does the same slide-out as the
        // timer but right away.
        binding.btnPopupDismiss.setOnClickListener(v -> {
            if (!isAdded() || getContext() == null || binding == null) {
                return; // Prevent crash if fragment is detached from activity
            }

            Animation slideOut = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_top);
            binding.popupNotification.startAnimation(slideOut);

            slideOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (!isAdded() || binding == null) {
                        return; // Prevent crash if fragment is detached from activity
                    }
                    binding.popupNotification.setVisibility(View.GONE);
                }
            });
        });
    }

    /**
     * Marks the state MINING whenever any session row exists, without checking its end time.
     * Aggregate data is read only when a user row exists. It then refreshes the animation and the
     * boost button and starts the coin ticker from these values.
     */
    private void loadStateFromDb() {
        MiningSession lastMiningSession = dbHelper.getLastSession();
        if (lastMiningSession != null) {
            miningState = MiningState.MINING;
            lastSession = lastMiningSession;
        }

        User user = dbHelper.getUser();
        if (user != null) {
            userName = user.getName();
            inviteCode = user.getRefCode();
            aggregateData = dbHelper.getAggregateData();
        }

        // Uses the provisional state, so a stored but expired session starts the looping
        // animation. restoreState switches it back once it knows the session has ended.
        controlAnimation();
        // On the first run boostState is still LOADING, so this leaves the boost button unchanged.
        updateBoostButtonUI();
        // Passes the local row, so no ticker starts when the table has no session.
        startContinuousCoinsUpdate(lastMiningSession, aggregateData);
    }

    /**
     * Returns early unless both a session and aggregate data exist. Otherwise it hands them to the
     * Helpers ticker, which reports running totals and the session end through the listener below.
     */
    private void startContinuousCoinsUpdate(MiningSession lastSession, AggregateData aggregateData) {
        if (lastSession == null || aggregateData == null) return;

        helpers.startRealTimeCoinUpdates(
                this.lastSession,
                aggregateData,
                new Helpers.CoinUpdateListener() {
                    @Override
                    public void onCoinsUpdated(double totalCoins) {
                        // Two decimals in the default locale, for example 12.3456 shows as 12.35,
                        // with the locale's decimal separator.
                        binding.tvTotalMinedCoins.setText(String.format(Locale.getDefault(), "%.2f", totalCoins));
                    }

                    @Override
                    public void onSessionEnded() {
                        Log.d("HomeFragment", "Session ended, refreshing UI.");
                        // restoreState re-reads the database and recomputes both states, which
                        // moves the screen to idle once the session is over.
                        restoreState(); // Session expired, update the fragment state
                    }
                }
        );
    }

    /**
     * One flag picks the status text, its color, the dot and the badge outline together, so these
     * four never disagree.
     */
    private void updateStatusDisplay(boolean isMining) {
        int statusTextRes = isMining ? R.string.status_mining : R.string.status_idle;
        binding.tvStatusTime.setText(getString(statusTextRes));
        binding.tvStatusTime.setTextColor(
                getResources().getColor(isMining ? R.color.md_theme_green : R.color.md_theme_surface, requireContext().getTheme())
        );
        binding.statusDot.setBackgroundResource(
                isMining ? R.drawable.circular_dot_background_green : R.drawable.circular_dot_background_gray
        );
        binding.statusBadgeContainer.setBackgroundResource(
                isMining ? R.drawable.badge_background_green_outline : R.drawable.badge_background
        );
    }

    private void updateTotalCoinsDisplay() {
        if (aggregateData != null) {
            // String.valueOf shows the raw stored value, unlike the two-decimal format used by the
            // ticker callback.
            binding.tvTotalMinedCoins.setText(String.valueOf(aggregateData.getUserCoins()));
        }
    }

    private void updateMiningSpeedDisplay() {
        // Falls back to 0 when there is no session, so the speed label always has a number.
        binding.tvMiningSpeed.setText(getString(R.string.mining_speed, String.valueOf(lastSession != null ? lastSession.getAmount() : 0)));
    }

    // ================= UI ACTION HANDLERS =================

    private void handleMining() {
        // A tap while mining only shows a message and starts nothing.
        if (miningState.equals(MiningState.MINING)) {
            Snackbar.make(requireView(), R.string.already_mining, Snackbar.LENGTH_SHORT).show();
            return;
        }

        // When ads are required, the API call is deferred: the ad is shown and MINING is recorded
        // so that a rewarded close runs startMiningApiCall. With no ad ready, the button text
        // shows loading until onAdLoaded or onAdLoadFailed redraws it through updateMiningUI.
        if (appSetting.isAdsRequiredToMiningAndBoost()) {
            if (adManager.isAdReady()) {
                adManager.showAd(requireActivity());
                adActionState = AdActionState.MINING;
            } else {
                Snackbar.make(requireView(), R.string.ad_not_available, Snackbar.LENGTH_SHORT).show();
                binding.miningButtonText.setText(R.string.loading);
            }
        } else {
            // Without the ad requirement, the button is disabled and the request goes out at once.
            binding.miningButtonText.setText(R.string.starting_mining_session);
            binding.miningButtonContainer.setEnabled(false);
            adActionState = AdActionState.MINING;
            startMiningApiCall();
        }
    }

    private void handleBoost() {
        if (appSetting.isAdsRequiredToMiningAndBoost()) {
            // Both a ready ad and an active session are needed, and a failure of either one shows
            // the ad-not-available message.
            if (adManager.isAdReady() && miningState.equals(MiningState.MINING)) {
                adManager.showAd(requireActivity());
                adActionState = AdActionState.BOOSTING;
            } else {
                Snackbar.make(requireView(), R.string.ad_not_available, Snackbar.LENGTH_SHORT).show();
                binding.btnBoost.setText(R.string.loading);
            }
        } else {
            // Without ads, only an active session is checked before the boost request is sent.
            if (miningState.equals(MiningState.MINING)) {
                binding.btnBoost.setText(R.string.boosting_mining_session);
                binding.btnBoost.setEnabled(false);
                adActionState = AdActionState.BOOSTING;
                boostMiningApiCall();
            } else {
                Snackbar.make(requireView(), R.string.start_mining_to_boost, Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    private void openSocial(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    private void shareInviteCode() {
        // The invite code is appended as-is. If no user row was loaded, inviteCode is null and
        // Java string concatenation writes the text null into the link.
        String inviteCodeUrl = "https://app.example/referral?code=" + inviteCode;
        String message = getString(R.string.invite_text, userName, inviteCodeUrl);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, message);
        sendIntent.setType("text/plain");
        // createChooser makes the system show the share target picker every time instead of
        // reusing a default app.
        Intent shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_invite_code));
        startActivity(shareIntent);
    }

    // ================= AD LISTENER IMPLEMENTATION =================

    private RewardedAdEventListener createRewardedAdListener() {
        // The anonymous listener reads and writes this fragment's fields directly, so ad events
        // change mining or boost state even while no action is pending.
        return new RewardedAdEventListener() {
            @Override
            public void onAdLoaded(String adType) {
                Log.d("HomeFragment", "Ad Loaded from " + adType);

                // An idle screen becomes NOT_MINING with the glowing button. While mining, any
                // boost state except LIMIT_REACHED becomes CAN_BOOST, for example CANNOT_BOOST or
                // AD_NOT_AVAILABLE turns into CAN_BOOST.
                if(miningState != MiningState.MINING){
                    miningState = MiningState.NOT_MINING;
                    updateMiningUI();
                }else if (boostState != BoostState.LIMIT_REACHED){
                    boostState = BoostState.CAN_BOOST;
                    updateBoostButtonUI();
                }

            }

            @Override
            public void onAdLoadFailed(String adType, String error) {
                Log.e("HomeFragment", adType + " Ad Load Failed: " + error);
                // Mirrors onAdLoaded: idle becomes AD_NOT_AVAILABLE, and while mining the boost
                // becomes AD_NOT_AVAILABLE unless the limit was already reached.
                if(miningState != MiningState.MINING){
                    miningState = MiningState.AD_NOT_AVAILABLE;
                    updateMiningUI();
                }else if (boostState != BoostState.LIMIT_REACHED){
                    boostState = BoostState.AD_NOT_AVAILABLE;
                    updateBoostButtonUI();
                }
            }

            @Override
            public void onAdDisplayed(String adType) {
                 // Display, click and reward events are only logged. The reward is acted on
                 // through the rewarded flag passed to onAdClosed.
                 Log.d("HomeFragment", "Ad Displayed from " + adType);

            }

            @Override
            public void onAdClicked(String adType) {
                Log.d("HomeFragment", "Ad Clicked from " + adType);
            }

            @Override
            public void onAdRewarded(String adType, int amount, String type) {
                Log.d("HomeFragment", "User Rewarded from " + adType);
            }

            @Override
            public void onAdClosed(String adType, boolean rewarded) {
                // Call the API only if the user has been rewarded.
                if (rewarded) {
                    // adActionState picks the call. With NONE, nothing runs.
                    if (adActionState == AdActionState.MINING) {
                        startMiningApiCall();
                    } else if (adActionState == AdActionState.BOOSTING) {
                        boostMiningApiCall();
                    }
                }
            }
        };
    }

    // ================= API CALL METHODS =================
    private void startMiningApiCall() {
        // The button is disabled before the request, so further taps cannot send a second start
        // while this one is pending.
        binding.miningButtonContainer.setEnabled(false);
        binding.miningButtonText.setText(getString(R.string.starting_mining_session));

        apiService.startMiningSession(this.authToken).enqueue(new Callback<StartMiningResponse>() {
            @Override
            public void onResponse(Call<StartMiningResponse> call, Response<StartMiningResponse> response) {
                // Success needs an HTTP 2xx code, a body, and a status field equal to success.
                // Anything else goes to the error branch below.
                if (response.isSuccessful() && response.body() != null && response.body().getStatus().equals("success")) {

                    // Stop any pending callbacks (countdown, animations) to prevent state conflicts
                    handler.removeCallbacksAndMessages(null);

                    StartMiningResponse.MiningSessionData sessionData = response.body().getData();

                    // 1. Save the new session to the database
                    dbHelper.insertOrUpdate(sessionData);
                    if (!isAdded()) return; // Home was left; the next Home loads it from the DB

                    // 2. Update the fragment's state variables immediately
                    miningState = MiningState.MINING;
                    lastSession = sessionData;

                    // 3. Update all UI components to reflect the new mining state
                    updateMiningUI();
                    // Uses aggregateData as it was last loaded, because this response carries only
                    // the session.
                    updateTotalCoinsDisplay();
                    updateMiningSpeedDisplay();
                    // Restarts the ticker with the new session, so the counter grows at the new
                    // rate.
                    startContinuousCoinsUpdate(lastSession, aggregateData);

                    // 4. Decide the boost state from ad availability or the session's boost limit
                    boostState = BoostState.CANNOT_BOOST; // Assume failure
                    // With ads required, only ad readiness decides; otherwise the session's
                    // isBoostable flag does. For example, with no ads required and isBoostable
                    // false, the result is LIMIT_REACHED.
                    if (appSetting.isAdsRequiredToMiningAndBoost()) {
                        if (adManager.isAdReady()) {
                            boostState = BoostState.CAN_BOOST;
                        } else {
                            boostState = BoostState.AD_NOT_AVAILABLE;
                        }
                    } else {
                        if(lastSession.isBoostable()){
                            boostState = BoostState.CAN_BOOST;
                        }
                        else {
                            boostState = BoostState.LIMIT_REACHED;
                        }
                    }
                    // Disabled here; updateBoostButtonUI below enables it again only if the state
                    // is CAN_BOOST.
                    binding.btnBoost.setEnabled(false);
                    // 5. Show a success popup to the user
                    String message = getString(R.string.mining_started);
                    // The notification is shown before the boost button is redrawn, so a CAN_BOOST
                    // result may also open the boost dialog on top of it.
                    showPopup(message);

                    updateBoostButtonUI();

                } else {
                    // API call was successful but returned an error
                    showErrorForMining();
                    // An error response sets NOT_MINING even when no ad is ready, which re-enables
                    // the start button for a retry.
                    miningState = MiningState.NOT_MINING;
                    updateMiningUI();
                }
            }

            @Override
            public void onFailure(Call<StartMiningResponse> call, Throwable t) {
                // Network or conversion error
                showGeneralError();
                // IMPORTANT: Reset the button to its clickable state on failure
                miningState =  MiningState.NOT_MINING;
                updateMiningUI();
            }
        });
    }
    private void updateMiningUI() {

        // Ad callbacks and Retrofit responses can arrive after the view is destroyed, and binding
        // would then be unusable.
        if (!isAdded() || getContext() == null || binding == null) {
            return;
        }

        switch (miningState) {
            case LOADING:
            case AD_NOT_AVAILABLE:
                // Enable the button to let the user try again.
                binding.miningButtonContainer.setEnabled(true);
                binding.miningButtonText.setText(R.string.start_mining);
                binding.miningButtonContainer.clearAnimation();
                binding.miningButtonContainer.setBackgroundResource(R.drawable.gradient_circle);
                break;
            case NOT_MINING:
                // The ad is loaded. Now it's safe to allow the user to click.
                binding.miningButtonContainer.setEnabled(true);
                binding.miningButtonText.setText(R.string.start_mining);
                binding.miningButtonContainer.setBackgroundResource(R.drawable.mining_glow);
                Animation glowAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.glow_pulse);
                binding.miningButtonContainer.startAnimation(glowAnimation);
                break;
            // MINING is only ever assigned together with a non-null lastSession, which the
            // countdown needs for its end time.
            case MINING:
                binding.miningButtonContainer.setEnabled(false);
                // The countdown takes over the button text, replacing any start label, until the
                // session ends.
                startCountdown(lastSession.getEnd_at());
                binding.miningButtonContainer.clearAnimation();
                binding.miningButtonContainer.setBackgroundResource(R.drawable.gradient_circle);
                break;
        }

        updateStatusDisplay(miningState == MiningState.MINING);
    }
    /**
     * Ticks every 1000 ms on the shared handler. An empty result from getRemainingTime is treated
     * as the session having ended: the loop stops and restoreState recomputes the states.
     */
    private void startCountdown(String endTime) {
        countdownRunnable = new Runnable() {
            @Override
            public void run() {
                String result = helpers.getRemainingTime(endTime);

                if (result.isEmpty()) {
                    stopCountdown();
                    restoreState();
                    return;
                }

                binding.miningButtonText.setText(result);
                handler.postDelayed(this, 1000); // ⏳ repeat after 1s
            }
        };

        handler.post(countdownRunnable); // start immediately
    }
    /**
     * The null check covers a call before any countdown has started.
     */
    private void stopCountdown() {
        if (countdownRunnable != null) {
            handler.removeCallbacks(countdownRunnable);
        }
    }
    /**
     * LOADING leaves the button untouched until an ad callback or API result sets a definite
     * state. Ad callbacks can arrive after the view is gone, hence the guard.
     */
    private void updateBoostButtonUI() {
        if (!isAdded() || getContext() == null || binding == null) {
            return;
        }

        switch (boostState) {
            case LOADING: // Keep the button as is while waiting for the ad
                // Do nothing, let the ad callbacks manage the state
                break;

            case CAN_BOOST:
                binding.btnBoost.setEnabled(true);
                binding.btnBoost.setText(R.string.boost_mining);

                // The first wiggle comes after 1500 ms; after that, wiggleRunnable repeats every
                // 5000 ms while the state holds.
                handler.postDelayed(wiggleRunnable, 1500);
                binding.btnBoost.setBackgroundColor(getResources().getColor(R.color.md_theme_secondary, requireContext().getTheme()));
                if (!isBoostPopupShown) {
                    showBoostPopup();
                }
                break;

            case CANNOT_BOOST: // User is not mining
                binding.btnBoost.setEnabled(false);
                binding.btnBoost.setBackgroundColor(getResources().getColor(R.color.md_theme_onSurfaceVariant, requireContext().getTheme()));
                binding.btnBoost.setText(R.string.start_mining_to_boost);
                // Clears the wiggle right away instead of waiting for wiggleRunnable's next
                // 5-second check.
                removeBoostEffects();
                break;

            case LIMIT_REACHED:
                binding.btnBoost.setEnabled(false);
                binding.btnBoost.setText(R.string.boost_limit_reached);
                binding.btnBoost.setBackgroundColor(getResources().getColor(R.color.md_theme_onSurfaceVariant, requireContext().getTheme()));
                removeBoostEffects();
                break;

            case AD_NOT_AVAILABLE:
                binding.btnBoost.setEnabled(false);
                binding.btnBoost.setText(R.string.boots_unavailable);
                binding.btnBoost.setBackgroundColor(getResources().getColor(R.color.md_theme_onSurfaceVariant, requireContext().getTheme()));
                removeBoostEffects();
                break;
        }
    }
    /**
     * Stops the running animation on the button and cancels the pending wiggle, so a disabled
     * button does not keep moving.
     */
    private void removeBoostEffects() {
        binding.btnBoost.clearAnimation();
        handler.removeCallbacks(wiggleRunnable);
    }
    private void showErrorForMining() {
        if (!isAdded()) return; // the answer came after Home was left
        String errorMessage = getString(R.string.failed_to_start_mining);
        Snackbar.make(requireView(), errorMessage, Snackbar.LENGTH_LONG).show();
    }
    private void showGeneralError() {
        if (!isAdded()) return; // the answer came after Home was left
        String errorMessage = getString(R.string.general_error);
        Snackbar.make(requireView(), errorMessage, Snackbar.LENGTH_LONG).show();
    }
    /**
     * Reads the session from the database, not from the field. The local variable shadows the
     * field, so the callback reaches the field through HomeFragment.this.
     */
    private void boostMiningApiCall() {

        MiningSession lastSession = dbHelper.getLastSession();
        if(lastSession  == null){
            showErrorForBoost();
            return;
        }
        // Disabled before the request, so the button cannot send a second boost while one is
        // pending.
        binding.btnBoost.setEnabled(false);
        binding.btnBoost.setText(getString(R.string.boosting_mining_session));

        apiService.boostMiningSession(lastSession.getId(), this.authToken).enqueue(new Callback<StartMiningResponse>() {
            @Override
            public void onResponse(Call<StartMiningResponse> call, Response<StartMiningResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getStatus().equals("success")) {

                    MiningSession updatedSession = response.body().getData();
                    dbHelper.insertOrUpdate(updatedSession);
                    if (!isAdded()) return; // Home was left; the next Home loads it from the DB

                    // The old rate is read before the field is replaced below. For example, with
                    // 10 before and 15 after, the message is formatted with 10 and 15. Swapping
                    // the two steps would show the new rate twice.
                    int oldAmount = HomeFragment.this.lastSession.getAmount();
                    int newAmount = updatedSession.getAmount();
                    String message = getString(R.string.mining_rate_boosted, oldAmount, newAmount);
                    showPopup(message);

                    HomeFragment.this.lastSession = updatedSession;
                    startContinuousCoinsUpdate(HomeFragment.this.lastSession, aggregateData);
                    // Setting MINING lets updateMiningUI below restart the countdown with the
                    // boosted session's end time.
                    miningState = MiningState.MINING;

                    // A session that can still be boosted depends on ad readiness for the next
                    // boost when ads are required. Otherwise the limit is shown.
                    if (updatedSession.isBoostable()) {
                        // For example, a session that is still boostable, with ads required and no
                        // ad ready, gets AD_NOT_AVAILABLE.
                        boostState = adManager.isAdReady() || !appSetting.isAdsRequiredToMiningAndBoost() ? BoostState.CAN_BOOST : BoostState.AD_NOT_AVAILABLE;
                    } else {
                        boostState = BoostState.LIMIT_REACHED;
                    }

                    updateBoostButtonUI();
                    updateTotalCoinsDisplay();
                    updateMiningSpeedDisplay();
                    updateMiningUI();
                } else {
                    // API call was successful but returned an error
                    showErrorForBoost();
                    // As after a network failure: the button comes back for a retry.
                    boostState = BoostState.CAN_BOOST;
                    updateBoostButtonUI();
                }
            }

            @Override
            public void onFailure(Call<StartMiningResponse> call, Throwable t) {
                // Network or conversion error
                showGeneralError();
                boostState = BoostState.CAN_BOOST;
                updateBoostButtonUI();
            }
        });
    }
    /**
     * Uses a Toast, unlike the Snackbar of the other error helpers.
     */
    private void showErrorForBoost() {
        if (!isAdded()) return; // the answer came after Home was left
        String errorMessage = getString(R.string.failed_to_boost_mining);
        Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreateView, so the states reflect
        // the current time and ad readiness.
        restoreState();
    }

    /**
     * Also called when the countdown finishes and when the ticker reports the session end. It
     * first runs loadStateFromDb for the provisional state, then recomputes both states from the
     * session's end time and the ad status.
     */
    public void restoreState() {
        loadStateFromDb();

        // Get current session status from DB
        lastSession = dbHelper.getLastSession();
        // Active means a session exists and Helpers judges its end time to be still ahead. A
        // stored session that has expired counts as idle.
        boolean isMiningActive = lastSession != null && helpers.isMiningActive(lastSession.getEnd_at());
        boolean isBoostable = lastSession != null && lastSession.isBoostable();

        // Get current ad status

        if (adManager == null) {
            adManager = MyApp.getAdManager();
            if (adManager == null) {
                Log.e("HomeFragment", "AdManager is null, cannot restore state.");
                // Returning here leaves the states as loadStateFromDb set them and skips the
                // redraw below.
                return; // Avoid crashing if AdManager is not initialized
            }
        }
        boolean isAdReady = adManager.isAdReady();

        // Simplified state logic
        if (isMiningActive) {
            // For example, an ended session with a ready ad becomes NOT_MINING, and with no ad it
            // becomes AD_NOT_AVAILABLE. This happens whether or not ads are required.
            miningState = MiningState.MINING;
        } else if (!isAdReady) {
            miningState = MiningState.AD_NOT_AVAILABLE;
        } else {
            miningState = MiningState.NOT_MINING;
        }

        // The provisional MINING from loadStateFromDb set the animation looping
        if (lastSession != null && !isMiningActive) {
            controlAnimation();
        }

        // Boosting needs an active session. An active session that is not boostable means the
        // limit was reached. Ad readiness counts only when ads are required.
        if (isMiningActive && isBoostable) {
            // For example, an active and boostable session with no ads required gets CAN_BOOST
            // even when no ad is loaded.
            boostState = isAdReady || !appSetting.isAdsRequiredToMiningAndBoost() ? BoostState.CAN_BOOST : BoostState.AD_NOT_AVAILABLE;
        } else if (isMiningActive) {
            boostState = BoostState.LIMIT_REACHED;
        } else {
            boostState = BoostState.CANNOT_BOOST;
        }

        // Update all UI elements
        updateTotalCoinsDisplay();
        updateStatusDisplay(miningState == MiningState.MINING);
        updateMiningSpeedDisplay();
        updateBoostButtonUI();
        updateMiningUI();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the countdown, the idle animation loop and the wiggle. The popup auto-dismiss
        // uses its own Handler and relies on its guards instead.
        handler.removeCallbacksAndMessages(null);
        // Stops the ticker so its callbacks no longer write to the destroyed view.
        helpers.stopRealTimeCoinUpdates();
        // Home chosen again sets the new Home's listener before this view goes, so only this
        // Home's own listener is dropped.
        if (adManager.getRewardedAdEventListener() == rewardedAdListener) {
            adManager.setRewardedAdEventListener(null);
        }
    }
}
