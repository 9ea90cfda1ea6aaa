/*
 * Gives typed access to the fragment_referral_transactions layout: a top card, a coin total row, a
 * title, a RecyclerView and a load-more button. inflate creates the tree and calls bind, which
 * checks eight required ids in order and builds the binding only when all are present. Some ids
 * also appear in fragment_home, but each binding searches only its own root, so matching names in
 * different layouts do not interfere.
 */
package com.ixrinia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ixrinia.app.R;

public final class FragmentReferralTransactionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLoadMore;

  @NonNull
  public final MaterialCardView cardTop;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final RecyclerView recyclerTransactions;

  @NonNull
  public final LinearLayout totalMinedCoinsContainer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopCardText;

  @NonNull
  public final TextView tvTotalMinedCoins;

  /**
   * Called only by bind after all eight lookups passed, so each field is non-null.
   */
  private FragmentReferralTransactionsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnLoadMore, @NonNull MaterialCardView cardTop, @NonNull ImageView ivCoin,
      @NonNull RecyclerView recyclerTransactions, @NonNull LinearLayout totalMinedCoinsContainer,
      @NonNull TextView tvTitle, @NonNull TextView tvTopCardText,
      @NonNull TextView tvTotalMinedCoins) {
    this.rootView = rootView;
    this.btnLoadMore = btnLoadMore;
    this.cardTop = cardTop;
    this.ivCoin = ivCoin;
    this.recyclerTransactions = recyclerTransactions;
    this.totalMinedCoinsContainer = totalMinedCoinsContainer;
    this.tvTitle = tvTitle;
    this.tvTopCardText = tvTopCardText;
    this.tvTotalMinedCoins = tvTotalMinedCoins;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's layout_ attributes are not applied until
    // the caller sets layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferralTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attach is false so the inflater returns the new root
    // for bind instead of the parent.
    View root = inflater.inflate(R.layout.fragment_referral_transactions, parent, false);
    // attachToParent true requires a non-null parent, because addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferralTransactionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A null result breaks out with id still set to that lookup's id; only when all eight succeed
    // does control reach the constructor.
    missingId: {
      id = R.id.btnLoadMore;
      Button btnLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadMore == null) {
        break missingId;
      }

      id = R.id.cardTop;
      MaterialCardView cardTop = ViewBindings.findChildViewById(rootView, id);
      if (cardTop == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.recyclerTransactions;
      // Only looks the list up; no adapter or layout manager is set on it in this file.
      RecyclerView recyclerTransactions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTransactions == null) {
        break missingId;
      }

      id = R.id.total_mined_coins_container;
      LinearLayout totalMinedCoinsContainer = ViewBindings.findChildViewById(rootView, id);
      if (totalMinedCoinsContainer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTopCardText;
      TextView tvTopCardText = ViewBindings.findChildViewById(rootView, id);
      if (tvTopCardText == null) {
        break missingId;
      }

      id = R.id.tv_total_mined_coins;
      TextView tvTotalMinedCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMinedCoins == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new FragmentReferralTransactionsBinding((LinearLayout) rootView, btnLoadMore, cardTop,
          ivCoin, recyclerTransactions, totalMinedCoinsContainer, tvTitle, tvTopCardText,
          tvTotalMinedCoins);
    }
    // For example, if btnLoadMore is absent, the very first lookup breaks, and id holds
    // R.id.btnLoadMore when its resource name is resolved here.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing id, since bind stops at the first failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
