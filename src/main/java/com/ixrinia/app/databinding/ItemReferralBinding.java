/*
 * Binds a referral list row made of two text views, tvName and tvDate. inflate creates the row and
 * passes its root to bind. bind finds tvDate, then tvName, by ID, throws a NullPointerException
 * naming the first one missing, and casts the root to LinearLayout.
 */
package com.ixrinia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrinia.app.R;

/**
 * Binding helper for item_referral.xml.
 */
public final class ItemReferralBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * Both fields are non-null once bind has returned, and both point to views inside rootView.
     */
    public final TextView tvDate;
    public final TextView tvName;

    private ItemReferralBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView tvDate,
            @NonNull TextView tvName
    ) {
        this.rootView = rootView;
        this.tvDate = tvDate;
        this.tvName = tvName;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReferralBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReferralBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent only supplies the row's LayoutParams. Passing false keeps the returned view as
        // the row root that bind expects.
        View view = inflater.inflate(R.layout.item_referral, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemReferralBinding bind(@NonNull View rootView) {
        int id = R.id.tvDate;
        TextView tvDate = ViewBindings.findChildViewById(rootView, id);
        if (tvDate == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvName;
        TextView tvName = ViewBindings.findChildViewById(rootView, id);
        if (tvName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The row's root must be a LinearLayout, or this cast throws ClassCastException.
        return new ItemReferralBinding((LinearLayout) rootView, tvDate, tvName);
    }
}
