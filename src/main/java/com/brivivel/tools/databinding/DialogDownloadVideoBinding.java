/*
 * Binds a layout with a FrameLayout root, a CircleProgressView and a TextView, exposing them as
 * final fields. inflate builds the view tree and passes it to bind. bind finds both children by id
 * and throws with the resource name of the first one that is missing.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;
import com.brivivel.tools.widget.CircleProgressView;

public final class DialogDownloadVideoBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final CircleProgressView progressView;

    @NonNull
    public final TextView progressText;

    /**
     * Fields are assigned once and never changed, so a binding stays tied to the view tree it was
     * built from.
     */
    public DialogDownloadVideoBinding(@NonNull FrameLayout rootView,
            @NonNull CircleProgressView circleView, @NonNull TextView tvProgress) {
        this.root = rootView;
        this.progressView = circleView;
        this.progressText = tvProgress;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogDownloadVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDownloadVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params. Attaching happens below through
        // addView, which requires a non-null parent if attachToParent is true.
        View root = inflater.inflate(R.layout.a0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDownloadVideoBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.ViewIds.m;
            // The lookup returns the found view as the declared type. A view with this id but of
            // another type therefore fails with ClassCastException rather than a missing-view
            // error.
            CircleProgressView circleView = ViewBindings.findChildViewById(rootView, id);
            if (circleView == null) {
                break missingId;
            }

            id = R.ViewIds.q7;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            return new DialogDownloadVideoBinding((FrameLayout) rootView, circleView, tvProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
