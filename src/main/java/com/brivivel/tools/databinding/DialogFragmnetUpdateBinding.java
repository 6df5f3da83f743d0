/*
 * Holds typed references into a layout with a ConstraintLayout root and six children: a
 * LinearLayout, a ProgressBar, a RecyclerView and three TextViews. The inflate overloads build the
 * view tree and hand it to bind, which looks up the six children one after another by id. The
 * first lookup that returns null ends the search, and the exception names that id's resource, so
 * later children are not checked.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class DialogFragmnetUpdateBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout updateContentLayout;

    @NonNull
    public final ProgressBar scheduleBar;

    @NonNull
    public final RecyclerView updateLogList;

    @NonNull
    public final TextView cancelView;

    @NonNull
    public final TextView confirmView;

    @NonNull
    public final TextView versionDateView;

    /**
     * Assigns the six children as given; the constructor does no lookup or null check of its own.
     */
    public DialogFragmnetUpdateBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout llUpdateContent, @NonNull ProgressBar pbSchedule,
            @NonNull RecyclerView rvUpdateLog, @NonNull TextView tvCancel,
            @NonNull TextView tvConform, @NonNull TextView tvVersionDate) {
        this.root = rootView;
        this.updateContentLayout = llUpdateContent;
        this.scheduleBar = pbSchedule;
        this.updateLogList = rvUpdateLog;
        this.cancelView = tvCancel;
        this.confirmView = tvConform;
        this.versionDateView = tvVersionDate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogFragmnetUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmnetUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation uses the parent only for layout params. addView below performs the attach, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.d0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmnetUpdateBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with its id for the error message.
        int id;
        missingId: {
            // The order here is the order of the error report. If both the progress bar and the
            // version date are missing, the message names only the progress bar id.
            id = R.ViewIds.m0;
            LinearLayout llUpdateContent = ViewBindings.findChildViewById(rootView, id);
            if (llUpdateContent == null) {
                break missingId;
            }

            id = R.ViewIds.Q5;
            ProgressBar pbSchedule = ViewBindings.findChildViewById(rootView, id);
            if (pbSchedule == null) {
                break missingId;
            }

            id = R.ViewIds.u6;
            RecyclerView rvUpdateLog = ViewBindings.findChildViewById(rootView, id);
            if (rvUpdateLog == null) {
                break missingId;
            }

            id = R.ViewIds.d7;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.ViewIds.g7;
            TextView tvConform = ViewBindings.findChildViewById(rootView, id);
            if (tvConform == null) {
                break missingId;
            }

            id = R.ViewIds.B7;
            TextView tvVersionDate = ViewBindings.findChildViewById(rootView, id);
            if (tvVersionDate == null) {
                break missingId;
            }

            // All six lookups have succeeded by this point. The cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new DialogFragmnetUpdateBinding((ConstraintLayout) rootView, llUpdateContent,
                pbSchedule, rvUpdateLog, tvCancel, tvConform, tvVersionDate);
        }
        // getResourceName turns the numeric id into its resource name for the message. It throws
        // Resources.NotFoundException if the id has no name in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
