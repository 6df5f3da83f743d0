/*
 * Wraps an inflated layout and keeps typed references to its ConstraintLayout root and four text
 * views, so callers reach them without repeated lookups. Callers get an instance from one of the
 * inflate overloads, which end in bind, or call bind directly on a view they already inflated.
 * bind resolves every child by id and either builds the binding or throws naming the first id it
 * could not find.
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

public final class DialogAgainPrivacyProtocolBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView abandonView;

    @NonNull
    public final TextView confirmView;

    @NonNull
    public final TextView contentView;

    @NonNull
    public final TextView titleView;

    public DialogAgainPrivacyProtocolBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView mTVAbandon, @NonNull TextView mTVConfirm, @NonNull TextView mTVContent,
            @NonNull TextView mTVTitle) {
        this.root = rootView;
        this.abandonView = mTVAbandon;
        this.confirmView = mTVConfirm;
        this.contentView = mTVContent;
        this.titleView = mTVTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogAgainPrivacyProtocolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAgainPrivacyProtocolBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching lets the inflater build layout params from it. The
        // attach is done by hand below, so attachToParent true with a null parent throws on
        // addView.
        View root = inflater.inflate(R.layout.X, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAgainPrivacyProtocolBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with its id for the error message.
        int id;
        // Lookups run in a fixed order and stop at the first null. If the abandon and title views
        // are both absent, the message names only the abandon id.
        missingId: {
            id = R.ViewIds.M3;
            TextView mTVAbandon = ViewBindings.findChildViewById(rootView, id);
            if (mTVAbandon == null) {
                break missingId;
            }

            id = R.ViewIds.S3;
            TextView mTVConfirm = ViewBindings.findChildViewById(rootView, id);
            if (mTVConfirm == null) {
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

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new DialogAgainPrivacyProtocolBinding((ConstraintLayout) rootView, mTVAbandon,
                mTVConfirm, mTVContent, mTVTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
