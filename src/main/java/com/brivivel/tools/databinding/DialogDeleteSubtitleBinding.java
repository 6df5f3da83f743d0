/*
 * Holds typed references into a layout with a ConstraintLayout root and four text views. Instances
 * come from inflate, which inflates the layout and may attach it to a parent, or from bind on an
 * already inflated view. bind looks up each child by id in a fixed order and throws, naming the
 * missing id, as soon as one lookup returns null.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class DialogDeleteSubtitleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView cancelView;

    @NonNull
    public final TextView contentView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView previewView;

    /**
     * Stores the views as given without checking them; bind is the path that confirms they are
     * present.
     */
    public DialogDeleteSubtitleBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView mIvCancel, @NonNull TextView mTVContent, @NonNull TextView mTVTitle,
            @NonNull TextView mTvPreview) {
        this.root = rootView;
        this.cancelView = mIvCancel;
        this.contentView = mTVContent;
        this.titleView = mTVTitle;
        this.previewView = mTvPreview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogDeleteSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDeleteSubtitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets its layout params apply. addView
        // below attaches when asked and needs parent to be non-null then.
        View root = inflater.inflate(R.layout.Z, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDeleteSubtitleBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with its id for the error message.
        int id;
        missingId: {
            // The content and title ids are the same two ids the privacy protocol binding looks
            // up, while the cancel and preview ids belong to this binding alone.
            id = R.ViewIds.j2;
            TextView mIvCancel = ViewBindings.findChildViewById(rootView, id);
            if (mIvCancel == null) {
                break missingId;
            }

            id = R.ViewIds.T3;
            TextView mTVContent = ViewBindings.findChildViewById(rootView, id);
            if (mTVContent == null) {
                break missingId;
            }

            id = R.ViewIds.N4;
            TextView mTVTitle = ViewBindings.findChildViewById(rootView, id);
            if (mTVTitle == null) {
                break missingId;
            }

            id = R.ViewIds.Z4;
            TextView mTvPreview = ViewBindings.findChildViewById(rootView, id);
            if (mTvPreview == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout makes this cast throw ClassCastException, even
            // when all four children were found.
            return new DialogDeleteSubtitleBinding((ConstraintLayout) rootView, mIvCancel,
                mTVContent, mTVTitle, mTvPreview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
