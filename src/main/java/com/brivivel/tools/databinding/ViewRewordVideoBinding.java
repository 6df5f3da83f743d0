/*
 * Binds an inflated layout to its ConstraintLayout root plus a TextView, an ImageView and a
 * RelativeLayout found by id. Both inflate overloads funnel into bind, which checks the three
 * children in order. bind returns a fully set binding or throws on the first absent child, so
 * later lookups are skipped once one fails.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class ViewRewordVideoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView downTimeText;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final RelativeLayout videoContent;

    /**
     * All four parameters have different types, so the compiler rejects a misordered call.
     */
    public ViewRewordVideoBinding(
            @NonNull ConstraintLayout rootView, 
            @NonNull TextView mDownTime, 
            @NonNull ImageView mIVClose, 
            @NonNull RelativeLayout mLLVideoContent
    ) {
        this.rootView = rootView;
        this.downTimeText = mDownTime;
        this.closeIcon = mIVClose;
        this.videoContent = mLLVideoContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRewordVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRewordVideoBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent only supplies layout params during inflation. Attaching follows by hand and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.O2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRewordVideoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.ViewIds.P0;
            // findChildViewById skips rootView itself and searches its descendants. A match of
            // another class throws a ClassCastException at this assignment.
            TextView mDownTime = ViewBindings.findChildViewById(rootView, id);
            if (mDownTime == null) {
                break missingId;
            }

            id = R.ViewIds.k1;
            ImageView mIVClose = ViewBindings.findChildViewById(rootView, id);
            if (mIVClose == null) {
                break missingId;
            }

            // Checked last, so if both this view and the close icon are absent, the message names
            // only the close icon's id.
            id = R.ViewIds.G2;
            RelativeLayout mLLVideoContent = ViewBindings.findChildViewById(rootView, id);
            if (mLLVideoContent == null) {
                break missingId;
            }

            // The root cast throws a ClassCastException if the layout's top view is not a
            // ConstraintLayout.
            return new ViewRewordVideoBinding((ConstraintLayout) rootView, mDownTime, mIVClose,
                    mLLVideoContent);
        }
        // Only a break gets here; id is the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
