/*
 * Binds an inflated LinearLayout root to an ImageView and a TextView found among its descendants.
 * inflate creates the tree and passes its root to bind, which looks up the two children in order.
 * The result is a binding with all three fields set, or a NullPointerException naming the first id
 * not found.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class ViewTabMainBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView titleText;

    public ViewTabMainBinding(
            @NonNull LinearLayout rootView, 
            @NonNull ImageView mIVIcon, 
            @NonNull TextView mTVTitle
    ) {
        this.rootView = rootView;
        this.icon = mIVIcon;
        this.titleText = mTVTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTabMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTabMainBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with the parent but without attaching returns the root, laid out for that
        // parent. addView then needs parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.P2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTabMainBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.ViewIds.y1;
            // A view carrying this id that is not an ImageView fails with a ClassCastException
            // here rather than at the null check.
            ImageView mIVIcon = ViewBindings.findChildViewById(rootView, id);
            if (mIVIcon == null) {
                break missingId;
            }

            // Looked up only after the icon is found, so when both views are absent the message
            // names the icon's id.
            id = R.ViewIds.N4;
            TextView mTVTitle = ViewBindings.findChildViewById(rootView, id);
            if (mTVTitle == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with a ClassCastException.
            return new ViewTabMainBinding((LinearLayout) rootView, mIVIcon, mTVTitle);
        }
        // Reached only by a break; the message gives the resource name, not the integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
