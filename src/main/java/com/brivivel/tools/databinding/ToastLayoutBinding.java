/*
 * Binds the toast_layout view tree: a LinearLayout root that holds an ImageView icon and a
 * TextView for the message. bind resolves the icon and the text by ID and reuses the root cast as
 * toastContainer, so rootView and toastContainer refer to the same object. inflate creates the
 * tree first and then calls bind, so both entry points apply the same checks.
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

public final class ToastLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout toastContainer;

    @NonNull
    public final TextView toastText;

    /**
     * The parameters toastIcon and toastRoot are stored under the field names icon and
     * toastContainer.
     */
    public ToastLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView toastIcon,
            @NonNull LinearLayout toastRoot, @NonNull TextView toastText) {
        this.rootView = rootView;
        this.icon = toastIcon;
        this.toastContainer = toastRoot;
        this.toastText = toastText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching the view, so bind gets the toast root itself.
        // The optional addView then attaches it when requested.
        View root = inflater.inflate(R.layout.toast_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastLayoutBinding bind(@NonNull View rootView) {
        // The icon is looked up first and the text second. id always holds the ID currently being
        // searched, so the exception message names the first view that is absent, and any later
        // lookups are skipped.
        int id = R.id.toastIcon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            // The root layout itself serves as the toast container
            LinearLayout toastContainer = (LinearLayout) rootView;
            id = R.id.toastText;
            TextView toastText = ViewBindings.findChildViewById(rootView, id);
            if (toastText != null) {
                return new ToastLayoutBinding((LinearLayout) rootView, icon, toastContainer, toastText);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
