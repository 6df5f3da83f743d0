/*
 * Binds the item_ai_style layout, a ConstraintLayout root with a single TextView, styleText. Both
 * inflate overloads end in bind, which looks the text view up by mTVStyle. It then returns a new
 * binding wrapping that view with the root, or throws when no such view exists.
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
 * View binding for item_ai_style.xml (root ConstraintLayout).
 */
public final class ItemAiStyleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView styleText;

    public ItemAiStyleBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView styleText) {
        this.rootView = rootView;
        this.styleText = styleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAiStyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAiStyleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the layout root as the return value while a non-null parent
        // still supplies layout parameters. A true attachToParent needs a non-null parent for
        // addView.
        View root = inflater.inflate(R.layout.item_ai_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAiStyleBinding bind(@NonNull View rootView) {
        int id = R.ViewIds.mTVStyle;
        TextView styleText = ViewBindings.findChildViewById(rootView, id);
        if (styleText != null) {
            // The root is cast to ConstraintLayout, so a root of another type throws
            // ClassCastException even when the text view is found.
            return new ItemAiStyleBinding((ConstraintLayout) rootView, styleText);
        } else {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}
