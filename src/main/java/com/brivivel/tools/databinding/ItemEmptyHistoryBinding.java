/*
 * Binds the item_empty_history layout, a ConstraintLayout root with one TextView, content. Both
 * inflate overloads end in bind, which finds that view by mTVContent. bind returns a binding
 * holding the view and the root, or throws naming the id when the view is absent.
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

/**
 * View binding for item_empty_history.xml (root ConstraintLayout).
 */
public final class ItemEmptyHistoryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView content;

    public ItemEmptyHistoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEmptyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEmptyHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the layout root as the return value while a non-null parent
        // still supplies layout parameters. A true attachToParent needs a non-null parent for
        // addView.
        View root = inflater.inflate(R.layout.item_empty_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEmptyHistoryBinding bind(@NonNull View rootView) {
        int id = R.ViewIds.mTVContent;
        TextView content = ViewBindings.findChildViewById(rootView, id);
        if (content != null) {
            // The root is cast to ConstraintLayout, so a root of another type throws
            // ClassCastException even when the text view is found.
            return new ItemEmptyHistoryBinding((ConstraintLayout) rootView, content);
        } else {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}
