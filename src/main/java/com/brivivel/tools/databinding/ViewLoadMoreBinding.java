/*
 * Binds an inflated FrameLayout root and six children: two FrameLayouts, a LinearLayout, a
 * ProgressBar and two TextViews. bind finds them in a fixed order and stops at the first one it
 * cannot find. It therefore returns either a binding with all seven fields set or an exception
 * naming exactly one id.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class ViewLoadMoreBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout loadEndView;

    @NonNull
    public final FrameLayout loadFailView;

    @NonNull
    public final LinearLayout loadingView;

    @NonNull
    public final ProgressBar loadingProgress;

    @NonNull
    public final TextView loadingText;

    @NonNull
    public final TextView promptText;

    /**
     * Arguments are positional. loadEndView and loadFailView are both FrameLayouts, and
     * loadingText and promptText are both TextViews, so swapping either pair still compiles but
     * binds the wrong views.
     */
    public ViewLoadMoreBinding(
            @NonNull FrameLayout rootView, 
            @NonNull FrameLayout loadMoreLoadEndView, 
            @NonNull FrameLayout loadMoreLoadFailView, 
            @NonNull LinearLayout loadMoreLoadingView, 
            @NonNull ProgressBar loadingProgress, 
            @NonNull TextView loadingText, 
            @NonNull TextView tvPrompt
    ) {
        this.rootView = rootView;
        this.loadEndView = loadMoreLoadEndView;
        this.loadFailView = loadMoreLoadFailView;
        this.loadingView = loadMoreLoadingView;
        this.loadingProgress = loadingProgress;
        this.loadingText = loadingText;
        this.promptText = tvPrompt;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLoadMoreBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing the parent with attach false keeps its layout params and returns the inflated
        // root. A true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.N2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLoadMoreBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Each lookup first stores its id, so a break leaves the one that failed. For example,
            // if the first three views are found but the ProgressBar lookup returns null, id still
            // holds R.ViewIds.r0 and the message names that resource.
            id = R.ViewIds.n0;
            FrameLayout loadMoreLoadEndView = ViewBindings.findChildViewById(rootView, id);
            if (loadMoreLoadEndView == null) {
                break missingId;
            }

            id = R.ViewIds.o0;
            FrameLayout loadMoreLoadFailView = ViewBindings.findChildViewById(rootView, id);
            if (loadMoreLoadFailView == null) {
                break missingId;
            }

            id = R.ViewIds.p0;
            LinearLayout loadMoreLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadMoreLoadingView == null) {
                break missingId;
            }

            id = R.ViewIds.r0;
            ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgress == null) {
                break missingId;
            }

            id = R.ViewIds.s0;
            TextView loadingText = ViewBindings.findChildViewById(rootView, id);
            if (loadingText == null) {
                break missingId;
            }

            id = R.ViewIds.r7;
            TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvPrompt == null) {
                break missingId;
            }

            // Argument order must follow the constructor's parameter order, not the order of the
            // lookups.
            return new ViewLoadMoreBinding((FrameLayout) rootView, loadMoreLoadEndView,
                    loadMoreLoadFailView, loadMoreLoadingView, loadingProgress, loadingText,
                    tvPrompt);
        }
        // Reached only through a break; getResourceName gives the package:type/name form of the
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
