/*
 * Holds typed references to the views of the fragment_referrals layout, so callers reach them
 * without doing their own lookups. Either inflate overload creates the layout and hands its root
 * to bind. bind finds each of the nine required child views by ID, stops at the first one missing,
 * and builds the immutable binding from the views it found. The root must be a LinearLayout, and
 * getRoot returns that same view so the caller can attach it or use it as the fragment's content.
 */
package com.ixrinia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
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

/**
 * Thin wrapper around the referrals screen XML layout.
 */
public final class FragmentReferralsBinding implements ViewBinding {

    /**
     * Root of the inflated layout; it is private and reachable only through getRoot.
     */
    private final LinearLayout rootView;

    /**
     * Each public view field is final and set once, by the constructor that bind calls, so after
     * bind returns it is never null and always refers to a view found under rootView.
     */
    public final ImageButton btnCopyReferralCode;
    public final Button btnLoadMore;
    public final MaterialCardView cardReferralCode;
    public final ImageView imageReferralIcon;
    public final RecyclerView recyclerReferrals;
    public final LinearLayout referralHeader;
    public final TextView tvHeading;
    public final TextView tvReferralCode;
    public final TextView tvSubHeading;

    /**
     * Private, so every instance comes from bind, which has already checked that each view exists.
     */
    private FragmentReferralsBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageButton btnCopyReferralCode,
            @NonNull Button btnLoadMore,
            @NonNull MaterialCardView cardReferralCode,
            @NonNull ImageView imageReferralIcon,
            @NonNull RecyclerView recyclerReferrals,
            @NonNull LinearLayout referralHeader,
            @NonNull TextView tvHeading,
            @NonNull TextView tvReferralCode,
            @NonNull TextView tvSubHeading
    ) {
        this.rootView = rootView;
        this.btnCopyReferralCode = btnCopyReferralCode;
        this.btnLoadMore = btnLoadMore;
        this.cardReferralCode = cardReferralCode;
        this.imageReferralIcon = imageReferralIcon;
        this.recyclerReferrals = recyclerReferrals;
        this.referralHeader = referralHeader;
        this.tvHeading = tvHeading;
        this.tvReferralCode = tvReferralCode;
        this.tvSubHeading = tvSubHeading;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the layout params declared on the layout's root are dropped, and the view is
     * not attached anywhere; the caller must add it to a container.
     */
    @NonNull
    public static FragmentReferralsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReferralsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is always false here because parent only supplies the LayoutParams for the
        // root. With true, inflate would return the parent instead, and bind would then search the
        // wrong view.
        View view = inflater.inflate(R.layout.fragment_referrals, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentReferralsBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so the error message below always names the ID that
        // just failed.
        int id = R.id.btnCopyReferralCode;
        ImageButton btnCopyReferralCode = ViewBindings.findChildViewById(rootView, id);
        if (btnCopyReferralCode == null) {
            // getResourceName turns the integer ID into its package:type/entry name, which is
            // easier to trace than the raw number.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btnLoadMore;
        Button btnLoadMore = ViewBindings.findChildViewById(rootView, id);
        if (btnLoadMore == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.cardReferralCode;
        MaterialCardView cardReferralCode = ViewBindings.findChildViewById(rootView, id);
        if (cardReferralCode == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.imageReferralIcon;
        ImageView imageReferralIcon = ViewBindings.findChildViewById(rootView, id);
        if (imageReferralIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.recyclerReferrals;
        RecyclerView recyclerReferrals = ViewBindings.findChildViewById(rootView, id);
        if (recyclerReferrals == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // This view is looked up under the referral_header ID, while its field uses the camel-case
        // name referralHeader.
        id = R.id.referral_header;
        LinearLayout referralHeader = ViewBindings.findChildViewById(rootView, id);
        if (referralHeader == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvHeading;
        TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
        if (tvHeading == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvReferralCode;
        TextView tvReferralCode = ViewBindings.findChildViewById(rootView, id);
        if (tvReferralCode == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvSubHeading;
        TextView tvSubHeading = ViewBindings.findChildViewById(rootView, id);
        if (tvSubHeading == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The cast requires the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException here, after all the child lookups have passed.
        return new FragmentReferralsBinding(
                (LinearLayout) rootView,
                btnCopyReferralCode,
                btnLoadMore,
                cardReferralCode,
                imageReferralIcon,
                recyclerReferrals,
                referralHeader,
                tvHeading,
                tvReferralCode,
                tvSubHeading
        );
    }
}
