/*
 * Gives typed access to the fragment_profile layout's fifteen required child views, pairing
 * heading and value TextViews for last-mined time, referral count, and referral transaction amount
 * and count, plus a wallet card. Callers get an instance from inflate, which inflates the layout
 * and delegates to bind, or from bind on an existing tree. bind checks each id in turn and
 * constructs the binding only if all are found, so every field is non-null for the life of the
 * instance. A missing id ends bind with an exception naming that id.
 */
package com.ixrinia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ixrinia.app.R;

/**
 * Every field is final and set once from bind, so one instance always refers to a single view
 * tree.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a LinearLayout, narrowing the ViewBinding signature.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * MaterialCardView comes from the Material Components library, which this class needs at
   * runtime.
   */
  @NonNull
  public final MaterialCardView cardWalletBalance;

  @NonNull
  public final ImageView ivWalletCoin;

  /**
   * Headings and values are separate views, so each can be set or styled independently; both
   * members of every pair are required.
   */
  @NonNull
  public final TextView tvLastMinedOnHeading;

  @NonNull
  public final TextView tvLastMinedOnValue;

  @NonNull
  public final TextView tvReferralCountHeading;

  @NonNull
  public final TextView tvReferralCountValue;

  @NonNull
  public final TextView tvReferralTransactionsAmountHeading;

  @NonNull
  public final TextView tvReferralTransactionsAmountValue;

  @NonNull
  public final TextView tvReferralTransactionsCountHeading;

  @NonNull
  public final TextView tvReferralTransactionsCountValue;

  @NonNull
  public final TextView tvUserEmail;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWalletBalance;

  @NonNull
  public final TextView tvWalletUsername;

  @NonNull
  public final LinearLayout walletBalanceContainer;

  private FragmentProfileBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardWalletBalance, @NonNull ImageView ivWalletCoin,
      @NonNull TextView tvLastMinedOnHeading, @NonNull TextView tvLastMinedOnValue,
      @NonNull TextView tvReferralCountHeading, @NonNull TextView tvReferralCountValue,
      @NonNull TextView tvReferralTransactionsAmountHeading,
      @NonNull TextView tvReferralTransactionsAmountValue,
      @NonNull TextView tvReferralTransactionsCountHeading,
      @NonNull TextView tvReferralTransactionsCountValue, @NonNull TextView tvUserEmail,
      @NonNull TextView tvUserName, @NonNull TextView tvWalletBalance,
      @NonNull TextView tvWalletUsername, @NonNull LinearLayout walletBalanceContainer) {
    // Reached only from bind after all fifteen lookups returned non-null views, so none of these
    // fields is null.
    this.rootView = rootView;
    this.cardWalletBalance = cardWalletBalance;
    this.ivWalletCoin = ivWalletCoin;
    this.tvLastMinedOnHeading = tvLastMinedOnHeading;
    this.tvLastMinedOnValue = tvLastMinedOnValue;
    this.tvReferralCountHeading = tvReferralCountHeading;
    this.tvReferralCountValue = tvReferralCountValue;
    this.tvReferralTransactionsAmountHeading = tvReferralTransactionsAmountHeading;
    this.tvReferralTransactionsAmountValue = tvReferralTransactionsAmountValue;
    this.tvReferralTransactionsCountHeading = tvReferralTransactionsCountHeading;
    this.tvReferralTransactionsCountValue = tvReferralTransactionsCountValue;
    this.tvUserEmail = tvUserEmail;
    this.tvUserName = tvUserName;
    this.tvWalletBalance = tvWalletBalance;
    this.tvWalletUsername = tvWalletUsername;
    this.walletBalanceContainer = walletBalanceContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are derived from the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent to derive layout params but never attaches, because attach true
    // would make the inflater return the parent, and bind would then search the parent's tree
    // rather than this layout's root.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each failed lookup breaks out with id still naming the view that was not found; only fifteen
    // successes in a row reach the constructor.
    missingId: {
      id = R.id.card_wallet_balance;
      // The view is cast to the declared type on assignment; a view with this id but a different
      // class throws ClassCastException rather than reaching the missing-view path.
      MaterialCardView cardWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (cardWalletBalance == null) {
        break missingId;
      }

      id = R.id.iv_wallet_coin;
      ImageView ivWalletCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivWalletCoin == null) {
        break missingId;
      }

      id = R.id.tv_last_mined_on_heading;
      TextView tvLastMinedOnHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvLastMinedOnHeading == null) {
        break missingId;
      }

      id = R.id.tv_last_mined_on_value;
      TextView tvLastMinedOnValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLastMinedOnValue == null) {
        break missingId;
      }

      id = R.id.tv_referral_count_heading;
      TextView tvReferralCountHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralCountHeading == null) {
        break missingId;
      }

      id = R.id.tv_referral_count_value;
      TextView tvReferralCountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralCountValue == null) {
        break missingId;
      }

      // This and the next three lookups form the two referral transaction heading and value pairs;
      // losing any one stops bind at that id.
      id = R.id.tv_referral_transactions_amount_heading;
      TextView tvReferralTransactionsAmountHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralTransactionsAmountHeading == null) {
        break missingId;
      }

      id = R.id.tv_referral_transactions_amount_value;
      TextView tvReferralTransactionsAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralTransactionsAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_referral_transactions_count_heading;
      TextView tvReferralTransactionsCountHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralTransactionsCountHeading == null) {
        break missingId;
      }

      id = R.id.tv_referral_transactions_count_value;
      TextView tvReferralTransactionsCountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralTransactionsCountValue == null) {
        break missingId;
      }

      id = R.id.tv_user_email;
      TextView tvUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvUserEmail == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_wallet_balance;
      TextView tvWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletBalance == null) {
        break missingId;
      }

      id = R.id.tv_wallet_username;
      TextView tvWalletUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletUsername == null) {
        break missingId;
      }

      id = R.id.wallet_balance_container;
      LinearLayout walletBalanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (walletBalanceContainer == null) {
        break missingId;
      }

      // Assumes the layout's top view is a LinearLayout and throws ClassCastException otherwise,
      // even though every child was found.
      return new FragmentProfileBinding((LinearLayout) rootView, cardWalletBalance, ivWalletCoin,
          tvLastMinedOnHeading, tvLastMinedOnValue, tvReferralCountHeading, tvReferralCountValue,
          tvReferralTransactionsAmountHeading, tvReferralTransactionsAmountValue,
          tvReferralTransactionsCountHeading, tvReferralTransactionsCountValue, tvUserEmail,
          tvUserName, tvWalletBalance, tvWalletUsername, walletBalanceContainer);
    }
    // Only a break reaches this line. For example, if tv_user_email is missing, the first ten
    // lookups pass and id holds R.id.tv_user_email, which getResourceName expands to a
    // package:id/tv_user_email name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; later missing ids surface one at a time on later
    // runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
