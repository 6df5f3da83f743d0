/*
 * Binds the custom_exo_track_selection_dialog layout. inflate builds the tree, then bind finds the
 * trackRecyclerView child and pairs it with the root FrameLayout. Callers read recyclerView and
 * getRoot from the result, so a layout without that id fails when bind runs rather than later.
 */
package com.easy.exoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.exoplayer.R;

public final class CustomExoTrackSelectionDialogBinding implements ViewBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FrameLayout rootView;

    public CustomExoTrackSelectionDialogBinding(@NonNull FrameLayout frameLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = frameLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static CustomExoTrackSelectionDialogBinding bind(@NonNull View view) {
        // Only the trackRecyclerView id is required. If it is absent, the NullPointerException
        // below names the id in the package:type/name form that getResourceName returns.
        RecyclerView findChildViewById = ViewBindings.findChildViewById(view, R.id.trackRecyclerView);
        if (findChildViewById != null) {
            return new CustomExoTrackSelectionDialogBinding((FrameLayout) view, findChildViewById);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.trackRecyclerView)));
    }

    @NonNull
    public static CustomExoTrackSelectionDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CustomExoTrackSelectionDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The inflater gets the parent only so the root's layout parameters come from it, since
        // attachToRoot is false. The view is added by hand only when z is true, and then viewGroup
        // must be non-null.
        View inflate = layoutInflater.inflate(R.layout.custom_exo_track_selection_dialog, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
