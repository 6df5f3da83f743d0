/*
 * Wraps an inflated layout whose only bound view is its ConstraintLayout root. No children are
 * looked up, so bind can fail only on a null root or a root of another type, never on an absent
 * id.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivivel.tools.R;

public final class ViewBannerAdBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ViewBannerAdBinding(
            @NonNull ConstraintLayout rootView
    ) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBannerAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBannerAdBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing the parent with attach false lets it supply layout params. The manual addView
        // below throws a NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.I2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBannerAdBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a ConstraintLayout fails here with a ClassCastException.
        return new ViewBannerAdBinding((ConstraintLayout) rootView);
    }
}
