/*
 * Binds one row of the item_leaderboard layout, exposing its rank icon and four text views as
 * typed fields. inflate creates the row and passes its root to bind. bind looks up each child by
 * ID and throws through missingId on the first one absent, so a binding exists only when all five
 * views are present.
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
 * Binding helper for item_leaderboard.xml.
 */
public final class ItemLeaderboardBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * Each is set once from bind and is never null, so callers can write to these views directly
     * without searching the row.
     */
    public final ImageView ivRankIcon;
    public final TextView tvCoins;
    public final TextView tvInvites;
    public final TextView tvName;
    public final TextView tvRank;

    private ItemLeaderboardBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView ivRankIcon,
            @NonNull TextView tvCoins,
            @NonNull TextView tvInvites,
            @NonNull TextView tvName,
            @NonNull TextView tvRank
    ) {
        this.rootView = rootView;
        this.ivRankIcon = ivRankIcon;
        this.tvCoins = tvCoins;
        this.tvInvites = tvInvites;
        this.tvName = tvName;
        this.tvRank = tvRank;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLeaderboardBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false keeps parent only as the source of LayoutParams, so the returned view is
        // the row's own root rather than the parent. Attaching happens below, and only when asked.
        View view = inflater.inflate(R.layout.item_leaderboard, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemLeaderboardBinding bind(@NonNull View rootView) {
        int id = R.id.ivRankIcon;
        ImageView ivRankIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivRankIcon == null) {
            throw missingId(rootView, id);
        }

        id = R.id.tvCoins;
        TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
        if (tvCoins == null) {
            throw missingId(rootView, id);
        }

        id = R.id.tvInvites;
        TextView tvInvites = ViewBindings.findChildViewById(rootView, id);
        if (tvInvites == null) {
            throw missingId(rootView, id);
        }

        id = R.id.tvName;
        TextView tvName = ViewBindings.findChildViewById(rootView, id);
        if (tvName == null) {
            throw missingId(rootView, id);
        }

        id = R.id.tvRank;
        TextView tvRank = ViewBindings.findChildViewById(rootView, id);
        if (tvRank == null) {
            throw missingId(rootView, id);
        }

        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        return new ItemLeaderboardBinding(
                (LinearLayout) rootView,
                ivRankIcon,
                tvCoins,
                tvInvites,
                tvName,
                tvRank
        );
    }

    /**
     * Returns the exception rather than throwing it, so each call site can write throw
     * missingId(...) and Java treats that branch as ending. The message carries the resource name,
     * such as package:id/tvCoins.
     */
    private static NullPointerException missingId(@NonNull View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
