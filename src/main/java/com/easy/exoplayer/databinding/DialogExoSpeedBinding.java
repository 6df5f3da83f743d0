/*
 * Binds the dialog_exo_speed layout, whose root is a LinearLayout holding the speedRecyclerView
 * list. inflate builds the tree and passes it to bind. bind throws a NullPointerException if the
 * list is missing; otherwise it returns the root, the list, and the root again as speedLayout.
 */
package com.easy.exoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.exoplayer.R;

public final class DialogExoSpeedBinding implements ViewBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout rootView;

    /**
     * speedLayout is the root LinearLayout itself, not a separate child.
     */
    @NonNull
    public final LinearLayout speedLayout;

    public DialogExoSpeedBinding(@NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView, @NonNull LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.recyclerView = recyclerView;
        this.speedLayout = linearLayout2;
    }

    @NonNull
    public static DialogExoSpeedBinding bind(@NonNull View view) {
        // The view is looked up by the id speedRecyclerView, although the field that holds it is
        // called recyclerView.
        RecyclerView findChildViewById = ViewBindings.findChildViewById(view, R.id.speedRecyclerView);
        if (findChildViewById != null) {
            LinearLayout linearLayout = (LinearLayout) view;
            return new DialogExoSpeedBinding(linearLayout, findChildViewById, linearLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.speedRecyclerView)));
    }

    @NonNull
    public static DialogExoSpeedBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogExoSpeedBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false, so the inflater only borrows viewGroup's layout parameters.
        // When z is true the view is added afterwards, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.dialog_exo_speed, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
