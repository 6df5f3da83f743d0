/*
 * Binds a layout whose LinearLayout root contains a nested LinearLayout and a TextView, keeping
 * both as final fields next to the root. inflate creates the view tree and defers to bind. bind
 * finds each child by id and throws with the resource name of the first one it cannot find.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class DialogFlowerLoadingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout loadingLayout;

    @NonNull
    public final TextView tipView;

    public DialogFlowerLoadingBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout loadingLayout, @NonNull TextView tipTextView) {
        this.root = rootView;
        this.loadingLayout = loadingLayout;
        this.tipView = tipTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogFlowerLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFlowerLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params during inflation. It is attached afterwards by
        // addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFlowerLoadingBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.ViewIds.q0;
            // This inner layout is a separate child found by id, distinct from the root passed in
            // as rootView.
            LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.ViewIds.R6;
            TextView tipTextView = ViewBindings.findChildViewById(rootView, id);
            if (tipTextView == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout and throws ClassCastException
            // otherwise.
            return new DialogFlowerLoadingBinding((LinearLayout) rootView, loadingLayout,
                tipTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
