/*
 * Binds an inflated layout to its ConstraintLayout root and a FrameLayout child exposed as
 * adContainer. inflate creates the tree and passes its root to bind, which looks up the child by
 * id. The result is either a binding with both fields set or an exception naming the id that was
 * absent.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class ViewInterstitialAdBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    public ViewInterstitialAdBinding(
            @NonNull ConstraintLayout rootView, 
            @NonNull FrameLayout mFMControlAD
    ) {
        this.rootView = rootView;
        this.adContainer = mFMControlAD;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewInterstitialAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewInterstitialAdBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating against the parent without attaching returns the root with the parent's layout
        // params. The manual addView then throws if attachToParent is true but parent is null.
        View root = inflater.inflate(R.layout.M2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewInterstitialAdBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.ViewIds.X0;
            // Only descendants of rootView are searched. A view with this id that is not a
            // FrameLayout raises a ClassCastException here.
            FrameLayout mFMControlAD = ViewBindings.findChildViewById(rootView, id);
            if (mFMControlAD == null) {
                break missingId;
            }

            // The root cast fails with a ClassCastException if the top view is not a
            // ConstraintLayout.
            return new ViewInterstitialAdBinding((ConstraintLayout) rootView, mFMControlAD);
        }
        // Only reachable through the break, so id is the single lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
