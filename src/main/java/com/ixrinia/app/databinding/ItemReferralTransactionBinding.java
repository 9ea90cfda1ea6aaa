/*
 * Binds a referral transaction row: name, date and reward text views, a coin icon, and a
 * LinearLayout named rewardContainer. Unlike the other row bindings, its root is a RelativeLayout,
 * so getRoot and bind's cast use that type. inflate builds the layout and passes the root to bind,
 * which looks up the five children in order and throws on the first one missing.
 */
package com.ixrinia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrinia.app.R;

/**
 * Binding helper for item_referral_transaction.xml.
 */
public final class ItemReferralTransactionBinding implements ViewBinding {

    /**
     * A RelativeLayout root. Changing the layout's root type means changing this field, the
     * constructor, getRoot and the cast in bind together.
     */
    private final RelativeLayout rootView;

    public final ImageView ivCoin;
    public final LinearLayout rewardContainer;
    public final TextView tvDate;
    public final TextView tvName;
    public final TextView tvReward;

    private ItemReferralTransactionBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView ivCoin,
            @NonNull LinearLayout rewardContainer,
            @NonNull TextView tvDate,
            @NonNull TextView tvName,
            @NonNull TextView tvReward
    ) {
        this.rootView = rootView;
        this.ivCoin = ivCoin;
        this.rewardContainer = rewardContainer;
        this.tvDate = tvDate;
        this.tvName = tvName;
        this.tvReward = tvReward;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReferralTransactionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReferralTransactionBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // false keeps parent as the LayoutParams source only, so bind receives the row's
        // RelativeLayout root and not the parent.
        View view = inflater.inflate(R.layout.item_referral_transaction, parent, false);
        // A true attachToParent requires a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemReferralTransactionBinding bind(@NonNull View rootView) {
        int id = R.id.ivCoin;
        ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
        if (ivCoin == null) {
            // The message holds the resource name from getResourceName, such as package:id/ivCoin,
            // rather than the raw integer.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.rewardContainer;
        LinearLayout rewardContainer = ViewBindings.findChildViewById(rootView, id);
        if (rewardContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvDate;
        TextView tvDate = ViewBindings.findChildViewById(rootView, id);
        if (tvDate == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvName;
        TextView tvName = ViewBindings.findChildViewById(rootView, id);
        if (tvName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvReward;
        TextView tvReward = ViewBindings.findChildViewById(rootView, id);
        if (tvReward == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Throws ClassCastException if the layout's root is not a RelativeLayout, for example if
        // the root were switched to a LinearLayout.
        return new ItemReferralTransactionBinding(
                (RelativeLayout) rootView,
                ivCoin,
                rewardContainer,
                tvDate,
                tvName,
                tvReward
        );
    }
}
