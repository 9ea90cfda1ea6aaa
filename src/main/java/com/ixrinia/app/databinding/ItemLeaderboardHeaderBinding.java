/*
 * Binds the leaderboard's header row. It exposes the coins and invites columns, each with a
 * LinearLayout, a caption text view and separate up and down icons, plus the name caption. inflate
 * builds the layout and hands its root to bind, which resolves all nine children by ID and stops
 * through missingId at the first one missing. This class only stores the references; showing icons
 * or reacting to input is left to the code holding the binding.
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

import com.ixrinia.app.R;

/**
 * Binding helper for item_leaderboard_header.xml.
 */
public final class ItemLeaderboardHeaderBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * Each direction has its own ImageView for both coins and invites, so a caller can change one
     * direction's icon without touching the other.
     */
    public final ImageView iconSortCoinsDown;
    public final ImageView iconSortCoinsUp;
    public final ImageView iconSortInvitesDown;
    public final ImageView iconSortInvitesUp;
    /**
     * Typed as LinearLayout, so the views under these IDs in the layout must be LinearLayouts, or
     * bind fails.
     */
    public final LinearLayout layoutSortCoins;
    public final LinearLayout layoutSortInvites;
    public final TextView tvHeaderCoins;
    public final TextView tvHeaderInvites;
    public final TextView tvHeaderName;

    /**
     * Private, so every instance passes through bind's checks.
     */
    private ItemLeaderboardHeaderBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView iconSortCoinsDown,
            @NonNull ImageView iconSortCoinsUp,
            @NonNull ImageView iconSortInvitesDown,
            @NonNull ImageView iconSortInvitesUp,
            @NonNull LinearLayout layoutSortCoins,
            @NonNull LinearLayout layoutSortInvites,
            @NonNull TextView tvHeaderCoins,
            @NonNull TextView tvHeaderInvites,
            @NonNull TextView tvHeaderName
    ) {
        this.rootView = rootView;
        this.iconSortCoinsDown = iconSortCoinsDown;
        this.iconSortCoinsUp = iconSortCoinsUp;
        this.iconSortInvitesDown = iconSortInvitesDown;
        this.iconSortInvitesUp = iconSortInvitesUp;
        this.layoutSortCoins = layoutSortCoins;
        this.layoutSortInvites = layoutSortInvites;
        this.tvHeaderCoins = tvHeaderCoins;
        this.tvHeaderInvites = tvHeaderInvites;
        this.tvHeaderName = tvHeaderName;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLeaderboardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLeaderboardHeaderBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // false keeps parent as the LayoutParams source only; attaching is done by addView below,
        // so bind always receives the header's own root.
        View view = inflater.inflate(R.layout.item_leaderboard_header, parent, false);
        // A true attachToParent requires a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemLeaderboardHeaderBinding bind(@NonNull View rootView) {
        int id = R.id.iconSortCoinsDown;
        ImageView iconSortCoinsDown = ViewBindings.findChildViewById(rootView, id);
        // Throws at the first absent ID. If iconSortCoinsUp is missing, only iconSortCoinsDown has
        // been resolved, and the invites and text views are never looked up.
        if (iconSortCoinsDown == null) throw missingId(rootView, id);

        id = R.id.iconSortCoinsUp;
        ImageView iconSortCoinsUp = ViewBindings.findChildViewById(rootView, id);
        if (iconSortCoinsUp == null) throw missingId(rootView, id);

        id = R.id.iconSortInvitesDown;
        ImageView iconSortInvitesDown = ViewBindings.findChildViewById(rootView, id);
        if (iconSortInvitesDown == null) throw missingId(rootView, id);

        id = R.id.iconSortInvitesUp;
        ImageView iconSortInvitesUp = ViewBindings.findChildViewById(rootView, id);
        if (iconSortInvitesUp == null) throw missingId(rootView, id);

        id = R.id.layoutSortCoins;
        LinearLayout layoutSortCoins = ViewBindings.findChildViewById(rootView, id);
        if (layoutSortCoins == null) throw missingId(rootView, id);

        id = R.id.layoutSortInvites;
        LinearLayout layoutSortInvites = ViewBindings.findChildViewById(rootView, id);
        if (layoutSortInvites == null) throw missingId(rootView, id);

        id = R.id.tvHeaderCoins;
        TextView tvHeaderCoins = ViewBindings.findChildViewById(rootView, id);
        if (tvHeaderCoins == null) throw missingId(rootView, id);

        id = R.id.tvHeaderInvites;
        TextView tvHeaderInvites = ViewBindings.findChildViewById(rootView, id);
        if (tvHeaderInvites == null) throw missingId(rootView, id);

        id = R.id.tvHeaderName;
        TextView tvHeaderName = ViewBindings.findChildViewById(rootView, id);
        if (tvHeaderName == null) throw missingId(rootView, id);

        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new ItemLeaderboardHeaderBinding(
                (LinearLayout) rootView,
                iconSortCoinsDown,
                iconSortCoinsUp,
                iconSortInvitesDown,
                iconSortInvitesUp,
                layoutSortCoins,
                layoutSortInvites,
                tvHeaderCoins,
                tvHeaderInvites,
                tvHeaderName
        );
    }

    /**
     * Shared by all nine checks. It returns the exception for the caller to throw, keeping the
     * message format, such as package:id/tvHeaderName, in one place.
     */
    private static NullPointerException missingId(@NonNull View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
