/*
 * Gives typed access to the views of the fragment_home layout. Either inflate overload builds the
 * view tree and passes its root to bind, which can also be called directly on a tree inflated
 * elsewhere. bind looks up each required child by id, in a fixed order, and passes them all to the
 * private constructor. An instance exists only when every lookup succeeded, so all public fields
 * are non-null and getRoot returns the bound FrameLayout.
 */
package com.ixrinia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixrinia.app.R;

/**
 * All fields are final and set once, so an instance stays tied to the one view tree it was built
 * from; a new tree needs a new binding.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which narrows the ViewBinding return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field matches one layout id, holds a view of exactly its declared type, and is
   * never null once construction finishes.
   */
  @NonNull
  public final Button btnBoost;

  @NonNull
  public final Button btnInvitePeople;

  @NonNull
  public final ImageView btnPopupDismiss;

  @NonNull
  public final ImageView iconDiscord;

  @NonNull
  public final ImageView iconFacebook;

  @NonNull
  public final ImageView iconInstagram;

  @NonNull
  public final ImageView iconTelegram;

  @NonNull
  public final ImageView iconWebsite;

  @NonNull
  public final ImageView iconX;

  @NonNull
  public final ImageView ivCoin;

  /**
   * This type comes from the Lottie library, so this class needs that library at runtime.
   */
  @NonNull
  public final LottieAnimationView miningButtonAnimation;

  @NonNull
  public final RelativeLayout miningButtonContainer;

  @NonNull
  public final TextView miningButtonText;

  @NonNull
  public final RelativeLayout popupNotification;

  @NonNull
  public final TextView popupText;

  @NonNull
  public final LinearLayout socialIconsContainer;

  @NonNull
  public final RelativeLayout statusBadgeContainer;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View statusDot;

  @NonNull
  public final LinearLayout statusMiningContainer;

  @NonNull
  public final LinearLayout totalMinedCoinsContainer;

  @NonNull
  public final TextView tvMiningSpeed;

  @NonNull
  public final TextView tvStatusTime;

  @NonNull
  public final TextView tvTotalMinedCoins;

  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull Button btnBoost,
      @NonNull Button btnInvitePeople, @NonNull ImageView btnPopupDismiss,
      @NonNull ImageView iconDiscord, @NonNull ImageView iconFacebook,
      @NonNull ImageView iconInstagram, @NonNull ImageView iconTelegram,
      @NonNull ImageView iconWebsite, @NonNull ImageView iconX, @NonNull ImageView ivCoin,
      @NonNull LottieAnimationView miningButtonAnimation,
      @NonNull RelativeLayout miningButtonContainer, @NonNull TextView miningButtonText,
      @NonNull RelativeLayout popupNotification, @NonNull TextView popupText,
      @NonNull LinearLayout socialIconsContainer, @NonNull RelativeLayout statusBadgeContainer,
      @NonNull View statusDot, @NonNull LinearLayout statusMiningContainer,
      @NonNull LinearLayout totalMinedCoinsContainer, @NonNull TextView tvMiningSpeed,
      @NonNull TextView tvStatusTime, @NonNull TextView tvTotalMinedCoins) {
    // Only bind calls this constructor, and only after all 23 lookups returned non-null, so none
    // of these assignments receives null from this file.
    this.rootView = rootView;
    this.btnBoost = btnBoost;
    this.btnInvitePeople = btnInvitePeople;
    this.btnPopupDismiss = btnPopupDismiss;
    this.iconDiscord = iconDiscord;
    this.iconFacebook = iconFacebook;
    this.iconInstagram = iconInstagram;
    this.iconTelegram = iconTelegram;
    this.iconWebsite = iconWebsite;
    this.iconX = iconX;
    this.ivCoin = ivCoin;
    this.miningButtonAnimation = miningButtonAnimation;
    this.miningButtonContainer = miningButtonContainer;
    this.miningButtonText = miningButtonText;
    this.popupNotification = popupNotification;
    this.popupText = popupText;
    this.socialIconsContainer = socialIconsContainer;
    this.statusBadgeContainer = statusBadgeContainer;
    this.statusDot = statusDot;
    this.statusMiningContainer = statusMiningContainer;
    this.totalMinedCoinsContainer = totalMinedCoinsContainer;
    this.tvMiningSpeed = tvMiningSpeed;
    this.tvStatusTime = tvStatusTime;
    this.tvTotalMinedCoins = tvTotalMinedCoins;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same root view on every call; bind never replaces it.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's layout_ attributes, so the caller must
    // supply layout params if it adds the root anywhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build the root's layout params, and attach is always false.
    // With attach true, LayoutInflater would return the parent instead of the new root, and bind
    // would then search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing a required id fails at inflation time
    // rather than at first use.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this block with id still holding that lookup's id. Only the
    // path where all 23 lookups succeed reaches the return, so a partial binding is never built.
    missingId: {
      id = R.id.btn_boost;
      // The result is cast to the local's type, so a view with this id but a different class
      // throws ClassCastException here instead of the missing-view error.
      Button btnBoost = ViewBindings.findChildViewById(rootView, id);
      if (btnBoost == null) {
        break missingId;
      }

      id = R.id.btn_invite_people;
      Button btnInvitePeople = ViewBindings.findChildViewById(rootView, id);
      if (btnInvitePeople == null) {
        break missingId;
      }

      id = R.id.btn_popup_dismiss;
      ImageView btnPopupDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnPopupDismiss == null) {
        break missingId;
      }

      id = R.id.icon_discord;
      ImageView iconDiscord = ViewBindings.findChildViewById(rootView, id);
      if (iconDiscord == null) {
        break missingId;
      }

      id = R.id.icon_facebook;
      ImageView iconFacebook = ViewBindings.findChildViewById(rootView, id);
      if (iconFacebook == null) {
        break missingId;
      }

      id = R.id.icon_instagram;
      ImageView iconInstagram = ViewBindings.findChildViewById(rootView, id);
      if (iconInstagram == null) {
        break missingId;
      }

      id = R.id.icon_telegram;
      ImageView iconTelegram = ViewBindings.findChildViewById(rootView, id);
      if (iconTelegram == null) {
        break missingId;
      }

      id = R.id.icon_website;
      ImageView iconWebsite = ViewBindings.findChildViewById(rootView, id);
      if (iconWebsite == null) {
        break missingId;
      }

      id = R.id.icon_x;
      ImageView iconX = ViewBindings.findChildViewById(rootView, id);
      if (iconX == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.mining_button_animation;
      LottieAnimationView miningButtonAnimation = ViewBindings.findChildViewById(rootView, id);
      if (miningButtonAnimation == null) {
        break missingId;
      }

      id = R.id.mining_button_container;
      RelativeLayout miningButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (miningButtonContainer == null) {
        break missingId;
      }

      id = R.id.mining_button_text;
      TextView miningButtonText = ViewBindings.findChildViewById(rootView, id);
      if (miningButtonText == null) {
        break missingId;
      }

      id = R.id.popup_notification;
      RelativeLayout popupNotification = ViewBindings.findChildViewById(rootView, id);
      if (popupNotification == null) {
        break missingId;
      }

      id = R.id.popup_text;
      TextView popupText = ViewBindings.findChildViewById(rootView, id);
      if (popupText == null) {
        break missingId;
      }

      id = R.id.social_icons_container;
      LinearLayout socialIconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (socialIconsContainer == null) {
        break missingId;
      }

      // Lookups use each id exactly as the layout declares it, camelCase here and for statusDot,
      // snake_case elsewhere.
      id = R.id.statusBadgeContainer;
      RelativeLayout statusBadgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusBadgeContainer == null) {
        break missingId;
      }

      id = R.id.statusDot;
      View statusDot = ViewBindings.findChildViewById(rootView, id);
      if (statusDot == null) {
        break missingId;
      }

      id = R.id.status_mining_container;
      LinearLayout statusMiningContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusMiningContainer == null) {
        break missingId;
      }

      id = R.id.total_mined_coins_container;
      LinearLayout totalMinedCoinsContainer = ViewBindings.findChildViewById(rootView, id);
      if (totalMinedCoinsContainer == null) {
        break missingId;
      }

      id = R.id.tv_mining_speed;
      TextView tvMiningSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvMiningSpeed == null) {
        break missingId;
      }

      id = R.id.tv_status_time;
      TextView tvStatusTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTime == null) {
        break missingId;
      }

      id = R.id.tv_total_mined_coins;
      TextView tvTotalMinedCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMinedCoins == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a FrameLayout; calling bind on a root of another
      // type throws ClassCastException even after every lookup has passed.
      return new FragmentHomeBinding((FrameLayout) rootView, btnBoost, btnInvitePeople,
          btnPopupDismiss, iconDiscord, iconFacebook, iconInstagram, iconTelegram, iconWebsite,
          iconX, ivCoin, miningButtonAnimation, miningButtonContainer, miningButtonText,
          popupNotification, popupText, socialIconsContainer, statusBadgeContainer, statusDot,
          statusMiningContainer, totalMinedCoinsContainer, tvMiningSpeed, tvStatusTime,
          tvTotalMinedCoins);
    }
    // Reached only through a break. For example, if btn_boost is found but btn_invite_people is
    // not, id still holds R.id.btn_invite_people, and getResourceName turns it into a name of the
    // form package:id/btn_invite_people.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is named, because the lookups stop at the first failure; any later
    // missing ids show up only after this one is added.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
