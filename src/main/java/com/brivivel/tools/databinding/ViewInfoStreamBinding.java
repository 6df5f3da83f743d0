/*
 * Wraps an inflated layout whose only bound view is its FrameLayout root. No child is looked up,
 * so the only failures are a null root or a root that is not a FrameLayout.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivivel.tools.R;

public final class ViewInfoStreamBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public ViewInfoStreamBinding(
            @NonNull FrameLayout rootView
    ) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewInfoStreamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewInfoStreamBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // With attachToParent true, parent must be non-null, since addView is called on it
        // directly. Passing the parent to inflate only supplies layout params.
        View root = inflater.inflate(R.layout.L2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewInfoStreamBinding bind(@NonNull View rootView) {
        // Makes a null argument fail with a named message even when a caller ignores the
        // annotation.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ViewInfoStreamBinding((FrameLayout) rootView);
    }
}
