/*
 * Holds typed references to the six views of the item_edit_video_history layout under a
 * ConstraintLayout root: an icon, a rounded cover, three text views and a plain View named line.
 * inflate builds the tree and hands its root to bind, which can also be called with a root
 * inflated elsewhere. bind resolves the six ids one after another and returns a binding only when
 * every one is present.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.brivivel.tools.R;

/**
 * View binding for item_edit_video_history.xml (root ConstraintLayout).
 */
public final class ItemEditVideoHistoryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView managerIcon;

    @NonNull
    public final RoundedImageView cover;

    @NonNull
    public final TextView createTime;

    @NonNull
    public final TextView duration;

    @NonNull
    public final TextView size;

    @NonNull
    public final View line;

    public ItemEditVideoHistoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView managerIcon, @NonNull RoundedImageView cover,
            @NonNull TextView createTime, @NonNull TextView duration, @NonNull TextView size,
            @NonNull View line) {
        this.rootView = rootView;
        this.managerIcon = managerIcon;
        this.cover = cover;
        this.createTime = createTime;
        this.duration = duration;
        this.size = size;
        this.line = line;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEditVideoHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEditVideoHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the layout root as the return value while a non-null parent
        // still supplies layout parameters. A true attachToParent needs a non-null parent for
        // addView.
        View root = inflater.inflate(R.layout.item_edit_video_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEditVideoHistoryBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is mIVManager, mRIVCover, mTVCreateTime, mTVDuration, mTVSize, mViewLine. A
        // null at any step breaks out with id left at that step's id. So a missing mTVDuration is
        // reported by name, and mTVSize and mViewLine are not searched.
        missingId: {
            id = R.ViewIds.mIVManager;
            ImageView managerIcon = ViewBindings.findChildViewById(rootView, id);
            if (managerIcon == null) {
                break missingId;
            }
            id = R.ViewIds.mRIVCover;
            RoundedImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }
            id = R.ViewIds.mTVCreateTime;
            TextView createTime = ViewBindings.findChildViewById(rootView, id);
            if (createTime == null) {
                break missingId;
            }
            id = R.ViewIds.mTVDuration;
            TextView duration = ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }
            id = R.ViewIds.mTVSize;
            TextView size = ViewBindings.findChildViewById(rootView, id);
            if (size == null) {
                break missingId;
            }
            id = R.ViewIds.mViewLine;
            // line is typed as a plain View, so any view class carrying the mViewLine id satisfies
            // this lookup.
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            return new ItemEditVideoHistoryBinding((ConstraintLayout) rootView, managerIcon, cover,
                    createTime, duration, size, line);
        }
        // getResourceName renders the failing id as its package:type/entry name. An id without a
        // name would make it throw Resources.NotFoundException rather than reach the
        // NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
