/*
 * Binds the video_bottom_frame_preview layout. Its ConstraintLayout root holds left and right
 * shadow views, a seek bar LinearLayout, start-time and duration TextViews, a RecyclerView for
 * video frames, and a tip TextView. bind checks the seven child IDs one after another in nested
 * ifs and creates the binding only once every one is found, reusing the root as contentLayout.
 * TimeCutControlVideoBinding.bind calls this bind on its included view, so a missing child here
 * also aborts that outer binding.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class VideoBottomFramePreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final View leftShadow;

    @NonNull
    public final View rightShadow;

    @NonNull
    public final LinearLayout seekBarLayout;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvStarTime;

    @NonNull
    public final RecyclerView videoFramesRecyclerView;

    @NonNull
    public final TextView videoShootTip;

    /**
     * The layout parameter becomes contentLayout. bind passes the same root for both rootView and
     * this argument.
     */
    public VideoBottomFramePreviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout layout, @NonNull View leftShadow,
            @NonNull View rightShadow, @NonNull LinearLayout seekBarLayout,
            @NonNull TextView tvDuration, @NonNull TextView tvStarTime,
            @NonNull RecyclerView videoFramesRecyclerView, @NonNull TextView videoShootTip) {
        this.rootView = rootView;
        this.contentLayout = layout;
        this.leftShadow = leftShadow;
        this.rightShadow = rightShadow;
        this.seekBarLayout = seekBarLayout;
        this.tvDuration = tvDuration;
        this.tvStarTime = tvStarTime;
        this.videoFramesRecyclerView = videoFramesRecyclerView;
        this.videoShootTip = videoShootTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoBottomFramePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoBottomFramePreviewBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // With false the inflater returns the preview root unattached. addView attaches it only
        // when attachToParent is set.
        View root = inflater.inflate(R.layout.video_bottom_frame_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoBottomFramePreviewBinding bind(@NonNull View rootView) {
        // The root layout itself serves as the content layout
        ConstraintLayout contentLayout =(ConstraintLayout) rootView;
        // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException ahead of the ID checks. Lookups then run in this order: leftShadow,
        // rightShadow, seekBarLayout, tvDuration, tvStarTime, videoFramesRecyclerView,
        // videoShootTip. If, say, tvDuration is absent, id holds R.id.tvDuration at the throw, and
        // the views after it are never searched.
        int id = R.id.leftShadow;
        View leftShadow = ViewBindings.findChildViewById(rootView, id);
        if (leftShadow != null) {
            id = R.id.rightShadow;
            View rightShadow = ViewBindings.findChildViewById(rootView, id);
            if (rightShadow != null) {
                id = R.id.seekBarLayout;
                LinearLayout seekBarLayout = ViewBindings.findChildViewById(rootView, id);
                if (seekBarLayout != null) {
                    id = R.id.tvDuration;
                    TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
                    if (tvDuration != null) {
                        id = R.id.tvStarTime;
                        TextView tvStarTime = ViewBindings.findChildViewById(rootView, id);
                        if (tvStarTime != null) {
                            id = R.id.videoFramesRecyclerView;
                            // This local ends up in the videoFramesRecyclerView field.
                            RecyclerView mRvVideoFrames = ViewBindings.findChildViewById(rootView, id);
                            if (mRvVideoFrames != null) {
                                id = R.id.videoShootTip;
                                TextView videoShootTip = ViewBindings.findChildViewById(rootView, id);
                                if (videoShootTip != null) {
                                    return new VideoBottomFramePreviewBinding((ConstraintLayout) rootView,
                                            contentLayout, leftShadow, rightShadow, seekBarLayout, tvDuration,
                                            tvStarTime, mRvVideoFrames, videoShootTip);
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when a lookup returned null. getResourceName turns the stored
        // id into its full resource name for the message.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
