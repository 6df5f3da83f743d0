/*
 * Holds typed references to the views of the item_compile_history layout, whose root is a CardView
 * containing a ConstraintLayout, a cover image and two text views. Inflation and binding follow
 * one path: inflate creates the view tree and passes its root to bind, which collects the four
 * children and builds the binding. The constructor only stores its arguments, so all null checks
 * happen in bind.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

/**
 * View binding for item_compile_history.xml (root CardView).
 */
public final class ItemCompileHistoryBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView typeText;

    public ItemCompileHistoryBinding(@NonNull CardView rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull ImageView cover,
            @NonNull TextView timeText, @NonNull TextView typeText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.cover = cover;
        this.timeText = timeText;
        this.typeText = typeText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCompileHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCompileHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the layout root as the return value while a non-null parent
        // still supplies layout parameters. A true attachToParent needs a non-null parent for
        // addView.
        View root = inflater.inflate(R.layout.item_compile_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCompileHistoryBinding bind(@NonNull View rootView) {
        int id;
        // The four lookups run in the order constrainContent, ivCover, tvTime, tvType. The first
        // null breaks out with id set to that id, so a missing tvTime skips tvType and the message
        // names tvTime.
        missingId: {
            id = R.ViewIds.constrainContent;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.ViewIds.ivCover;
            ImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }
            id = R.ViewIds.tvTime;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }
            id = R.ViewIds.tvType;
            TextView typeText = ViewBindings.findChildViewById(rootView, id);
            if (typeText == null) {
                break missingId;
            }

            // The root is cast to CardView, so binding a root of another type throws
            // ClassCastException after all four lookups succeed.
            return new ItemCompileHistoryBinding((CardView) rootView, contentLayout, cover,
                    timeText, typeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
