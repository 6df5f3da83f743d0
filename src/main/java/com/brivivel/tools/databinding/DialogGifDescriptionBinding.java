/*
 * Wraps a layout that exposes no child views, only its LinearLayout root. inflate builds the tree,
 * and bind casts the root into the binding without any id lookups.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivivel.tools.R;

public final class DialogGifDescriptionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    public DialogGifDescriptionBinding(@NonNull LinearLayout rootView) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogGifDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGifDescriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, since the attach is done by addView below.
        View root = inflater.inflate(R.layout.e0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGifDescriptionBinding bind(@NonNull View rootView) {
        // With no child to look up, this explicit check is the only validation. A root that is not
        // a LinearLayout still fails on the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new DialogGifDescriptionBinding((LinearLayout) rootView);
    }
}
