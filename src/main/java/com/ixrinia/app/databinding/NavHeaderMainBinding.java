/*
 * Binds the navigation header layout, exposing one image view and one text view. inflate builds
 * the layout and passes its root to bind. bind finds imageView, then textView, by ID, throws
 * through missingId on the first one absent, and casts the root to LinearLayout.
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
 * Lightweight binding wrapper for nav_header_main.xml.
 */
public final class NavHeaderMainBinding implements ViewBinding {

    private final LinearLayout rootView;
    /**
     * These fields take their names from the IDs imageView and textView. Both are set once by bind
     * and are never null afterwards.
     */
    public final ImageView imageView;
    public final TextView textView;

    private NavHeaderMainBinding(@NonNull LinearLayout rootView,
                                 @NonNull ImageView imageView,
                                 @NonNull TextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, LayoutParams declared on the layout's root are dropped, because the
        // inflater has no container to build them from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // parent only supplies LayoutParams here; attaching is done below, so bind always gets the
        // header's own root.
        View view = inflater.inflate(R.layout.nav_header_main, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static NavHeaderMainBinding bind(@NonNull View rootView) {
        int id = R.id.imageView;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
            throw missingId(rootView, id);
        }

        id = R.id.textView;
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView == null) {
            throw missingId(rootView, id);
        }

        // The header's root must be a LinearLayout, or this cast throws ClassCastException after
        // both lookups have succeeded.
        return new NavHeaderMainBinding((LinearLayout) rootView, imageView, textView);
    }

    /**
     * Returns the exception instead of throwing it, so both checks in bind can write throw
     * missingId(...). The message names the resource, such as package:id/textView.
     */
    private static NullPointerException missingId(@NonNull View root, int id) {
        return new NullPointerException(
                "Missing required view with ID: " + root.getResources().getResourceName(id)
        );
    }
}
