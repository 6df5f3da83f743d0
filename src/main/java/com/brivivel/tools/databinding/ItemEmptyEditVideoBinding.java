/*
 * Holds typed references to the cover ImageView and hint TextView of the item_empty_edit_video
 * layout, under a ConstraintLayout root. inflate creates the layout and passes its root to bind,
 * which looks up mIVCover and then mTVHint. It returns a binding only when both exist; otherwise
 * it throws a NullPointerException naming the first id not found.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

/**
 * View binding for item_empty_edit_video.xml (root ConstraintLayout).
 */
public final class ItemEmptyEditVideoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final TextView hint;

    public ItemEmptyEditVideoBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView cover, @NonNull TextView hint) {
        this.rootView = rootView;
        this.cover = cover;
        this.hint = hint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEmptyEditVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEmptyEditVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the layout root as the return value while a non-null parent
        // still supplies layout parameters. A true attachToParent needs a non-null parent for
        // addView.
        View root = inflater.inflate(R.layout.item_empty_edit_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEmptyEditVideoBinding bind(@NonNull View rootView) {
        int id;
        // When mIVCover is missing, the block exits before mTVHint is searched. So the error
        // reports only the first absent view, even if both are absent.
        missingId: {
            id = R.ViewIds.mIVCover;
            ImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }
            id = R.ViewIds.mTVHint;
            TextView hint = ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }

            return new ItemEmptyEditVideoBinding((ConstraintLayout) rootView, cover, hint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
