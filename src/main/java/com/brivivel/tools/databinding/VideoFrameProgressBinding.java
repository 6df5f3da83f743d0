/*
 * Binds the video_frame_progress layout, whose root is a VideoFrameHorizontalScrollView holding a
 * LinearLayout and start and end space views. bind looks up mLLContent, then reuses the root cast
 * as mNSVContent, then finds the end space and the start space. As a result, rootView and
 * mNSVContent are the same scroll view object, and inflate reaches all of this through bind.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;
import com.brivivel.tools.widget.VideoFrameHorizontalScrollView;

public final class VideoFrameProgressBinding implements ViewBinding {
    @NonNull
    public final VideoFrameHorizontalScrollView rootView;

    @NonNull
    public final LinearLayout mLLContent;

    @NonNull
    public final VideoFrameHorizontalScrollView mNSVContent;

    @NonNull
    public final View mViewEndSpace;

    @NonNull
    public final View mViewStarSpace;

    /**
     * bind passes the same scroll view for rootView and mNSVContent, so either field can be used
     * to reach the root.
     */
    public VideoFrameProgressBinding(@NonNull VideoFrameHorizontalScrollView rootView,
            @NonNull LinearLayout mLLContent, @NonNull VideoFrameHorizontalScrollView mNSVContent,
            @NonNull View mViewEndSpace, @NonNull View mViewStarSpace) {
        this.rootView = rootView;
        this.mLLContent = mLLContent;
        this.mNSVContent = mNSVContent;
        this.mViewEndSpace = mViewEndSpace;
        this.mViewStarSpace = mViewStarSpace;
    }

    @Override
    @NonNull
    public VideoFrameHorizontalScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoFrameProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoFrameProgressBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // With false the inflater returns the scroll view itself rather than the parent. addView
        // attaches it only when attachToParent is true.
        View root = inflater.inflate(R.layout.video_frame_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoFrameProgressBinding bind(@NonNull View rootView) {
        // The root is cast only after mLLContent is found. A root of the wrong type that still
        // contains mLLContent therefore fails with ClassCastException, not with the missing-ID
        // message.
        int id = R.id.mLLContent;
        LinearLayout mLLContent = ViewBindings.findChildViewById(rootView, id);
        if (mLLContent != null) {
            // The root scroll view itself serves as mNSVContent
            VideoFrameHorizontalScrollView mNSVContent = (VideoFrameHorizontalScrollView) rootView;
            id = R.id.mViewEndSpace;
            View mViewEndSpace = ViewBindings.findChildViewById(rootView, id);
            if (mViewEndSpace != null) {
                // The start space is checked last. If only it is absent, id holds
                // R.id.mViewStarSpace when the exception is built.
                id = R.id.mViewStarSpace;
                View mViewStarSpace = ViewBindings.findChildViewById(rootView, id);
                if (mViewStarSpace != null) {
                    return new VideoFrameProgressBinding((VideoFrameHorizontalScrollView) rootView, mLLContent,
                            mNSVContent, mViewEndSpace, mViewStarSpace);
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
