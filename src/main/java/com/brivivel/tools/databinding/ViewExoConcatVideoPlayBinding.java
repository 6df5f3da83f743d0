/*
 * Binds an inflated layout to its ConstraintLayout root and a single media3 PlayerView child.
 * inflate builds the view tree and hands its root to bind. bind either returns a binding with both
 * fields set or throws an exception that names the id it could not find.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class ViewExoConcatVideoPlayBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final PlayerView playView;

    public ViewExoConcatVideoPlayBinding(
            @NonNull ConstraintLayout rootView, 
            @NonNull PlayerView mPlayView
    ) {
        this.rootView = rootView;
        this.playView = mPlayView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewExoConcatVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewExoConcatVideoPlayBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent, if given, only supplies layout params here. Attaching happens afterwards, so
        // bind always receives the inflated root and never the parent.
        View root = inflater.inflate(R.layout.J2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewExoConcatVideoPlayBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.ViewIds.V2;
            // findChildViewById searches the views below rootView, not rootView itself. If a view
            // with this id exists but is not a PlayerView, the generic assignment throws a
            // ClassCastException instead of reaching the null check.
            PlayerView mPlayView = ViewBindings.findChildViewById(rootView, id);
            if (mPlayView == null) {
                break missingId;
            }

            return new ViewExoConcatVideoPlayBinding((ConstraintLayout) rootView, mPlayView);
        }
        // Reached only by the break; the message carries the resource name, not the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
