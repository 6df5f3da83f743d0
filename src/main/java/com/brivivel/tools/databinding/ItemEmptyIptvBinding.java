/*
 * Binds the item_empty_iptv layout, which exposes only its ConstraintLayout root and no child
 * views. inflate creates the layout and passes the root to bind, which checks the root and wraps
 * it.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivivel.tools.R;

/**
 * View binding for item_empty_iptv.xml (root ConstraintLayout).
 */
public final class ItemEmptyIptvBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ItemEmptyIptvBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEmptyIptvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEmptyIptvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the layout root itself. A true attachToParent needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.item_empty_iptv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEmptyIptvBinding bind(@NonNull View rootView) {
        // With no child lookups to fail, this explicit null test on the root is the only check
        // bind makes. A non-null root of the wrong type fails at the cast instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemEmptyIptvBinding((ConstraintLayout) rootView);
    }
}
