/*
 * Binds an inflated layout to its ConstraintLayout root and one CustomExoMusicPlayView child found
 * by id. Both inflate overloads create the view tree and pass its root to bind. bind returns a
 * populated binding or throws a NullPointerException that names the absent id.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;
import com.brivivel.tools.widget.exo.CustomExoMusicPlayView;

public final class ViewExoMusicPayerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CustomExoMusicPlayView musicPlayView;

    public ViewExoMusicPayerBinding(
            @NonNull ConstraintLayout rootView, 
            @NonNull CustomExoMusicPlayView mPlayView
    ) {
        this.rootView = rootView;
        this.musicPlayView = mPlayView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewExoMusicPayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewExoMusicPayerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with the parent but not attaching keeps the parent's layout params and returns
        // the inflated root itself. The later addView needs a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.K2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewExoMusicPayerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.ViewIds.V2;
            // The lookup covers only descendants of rootView. A view with this id but a different
            // class fails with a ClassCastException at this assignment, not with the null check
            // below.
            CustomExoMusicPlayView mPlayView = ViewBindings.findChildViewById(rootView, id);
            if (mPlayView == null) {
                break missingId;
            }

            // The root cast throws a ClassCastException if the layout's top view is not a
            // ConstraintLayout.
            return new ViewExoMusicPayerBinding((ConstraintLayout) rootView, mPlayView);
        }
        // Runs only after a break, with id still holding the value that was just looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
