/*
 * Wraps the root of the activity_exo_player layout as a view binding. The inflate overloads build
 * the view tree and pass it to bind, which casts the root to ConstraintLayout and stores it in
 * both fields. The layout has no other bound children, so bind checks nothing beyond a non-null
 * root.
 */
package com.easy.exoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.easy.exoplayer.R;

public final class ActivityExoPlayerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootContainer;

    @NonNull
    public final ConstraintLayout rootView;

    public ActivityExoPlayerBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        // rootContainer is the same object as rootView, because bind passes the root for both
        // arguments.
        this.rootContainer = constraintLayout2;
    }

    @NonNull
    public static ActivityExoPlayerBinding bind(@NonNull View view) {
        // A null view ends in a NullPointerException with the message rootView. A root of any
        // other type fails the cast with a ClassCastException.
        if (view != null) {
            ConstraintLayout root = (ConstraintLayout) view;
            return new ActivityExoPlayerBinding(root, root);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ActivityExoPlayerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityExoPlayerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_exo_player, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
