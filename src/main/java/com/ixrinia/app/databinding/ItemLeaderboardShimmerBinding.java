/*
 * Wraps the item_leaderboard_shimmer layout, whose root is a ShimmerFrameLayout from the shimmer
 * library, and exposes no child views. inflate builds the layout, and bind only checks the root
 * and casts it, so the binding is just a typed handle on that root.
 */
package com.ixrinia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixrinia.app.R;

/**
 * Binding helper for item_leaderboard_shimmer.xml.
 */
public final class ItemLeaderboardShimmerBinding implements ViewBinding {

    /**
     * The only view held; getRoot returns it unchanged.
     */
    private final ShimmerFrameLayout rootView;

    private ItemLeaderboardShimmerBinding(@NonNull ShimmerFrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLeaderboardShimmerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLeaderboardShimmerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent supplies LayoutParams only. Attaching is separate, so bind sees the shimmer root
        // rather than the parent.
        View view = inflater.inflate(R.layout.item_leaderboard_shimmer, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemLeaderboardShimmerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemLeaderboardShimmerBinding((ShimmerFrameLayout) rootView);
    }
}
