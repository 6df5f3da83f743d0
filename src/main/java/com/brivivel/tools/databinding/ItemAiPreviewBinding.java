/*
 * Binds the item_ai_preview layout, a ConstraintLayout root holding one RoundedImageView cover.
 * inflate creates the layout and passes its root to bind. bind finds the cover by the mRIVCover id
 * and returns the binding, or throws when that view is absent.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.brivivel.tools.R;

/**
 * View binding for item_ai_preview.xml (root ConstraintLayout).
 */
public final class ItemAiPreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RoundedImageView cover;

    public ItemAiPreviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundedImageView cover) {
        this.rootView = rootView;
        this.cover = cover;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAiPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAiPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the layout root as the return value while a non-null parent
        // still supplies layout parameters. A true attachToParent needs a non-null parent for
        // addView.
        View root = inflater.inflate(R.layout.item_ai_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAiPreviewBinding bind(@NonNull View rootView) {
        int id = R.ViewIds.mRIVCover;
        RoundedImageView cover = ViewBindings.findChildViewById(rootView, id);
        if (cover != null) {
            return new ItemAiPreviewBinding((ConstraintLayout) rootView, cover);
        } else {
            // The message carries the resource name of mRIVCover, so a layout that lacks that view
            // can be identified from the stack trace.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}
