/*
 * Holds typed references into a layout with a ConstraintLayout root, one EditText and three
 * TextViews. Instances come from inflate, which inflates the layout and can attach it to a parent,
 * or from bind on an already inflated view. bind resolves the four children by id in a fixed order
 * and throws with the resource name of the first one it cannot find.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class DialogInputNetWorkUrlBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final EditText urlInput;

    @NonNull
    public final TextView cancelView;

    @NonNull
    public final TextView confirmView;

    @NonNull
    public final TextView titleView;

    /**
     * Takes the views as given; only bind checks that each one was found before calling here.
     */
    public DialogInputNetWorkUrlBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText mETInputUrl, @NonNull TextView tevCancel, @NonNull TextView tevConfirm,
            @NonNull TextView tevTitle) {
        this.root = rootView;
        this.urlInput = mETInputUrl;
        this.cancelView = tevCancel;
        this.confirmView = tevConfirm;
        this.titleView = tevTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogInputNetWorkUrlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInputNetWorkUrlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params to the inflated root without receiving it. addView below
        // attaches it and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.g0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInputNetWorkUrlBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with its id for the error message.
        int id;
        missingId: {
            // If the input field is missing, the three text views are not searched and the message
            // names the input id alone.
            id = R.ViewIds.R0;
            EditText mETInputUrl = ViewBindings.findChildViewById(rootView, id);
            if (mETInputUrl == null) {
                break missingId;
            }

            id = R.ViewIds.J6;
            TextView tevCancel = ViewBindings.findChildViewById(rootView, id);
            if (tevCancel == null) {
                break missingId;
            }

            id = R.ViewIds.L6;
            TextView tevConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tevConfirm == null) {
                break missingId;
            }

            id = R.ViewIds.N6;
            TextView tevTitle = ViewBindings.findChildViewById(rootView, id);
            if (tevTitle == null) {
                break missingId;
            }

            // A root of any type other than ConstraintLayout makes this cast throw
            // ClassCastException.
            return new DialogInputNetWorkUrlBinding((ConstraintLayout) rootView, mETInputUrl,
                tevCancel, tevConfirm, tevTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
