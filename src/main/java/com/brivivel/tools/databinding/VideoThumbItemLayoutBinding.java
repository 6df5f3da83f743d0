/*
 * Binds the video_thumb_item_layout view tree: a LinearLayout root holding one ImageView whose ID
 * is thumb and whose field is thumbImage. inflate creates the tree and calls bind, which either
 * returns the binding or throws a NullPointerException naming the missing ID.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class VideoThumbItemLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView thumbImage;

    public VideoThumbItemLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView thumb) {
        this.rootView = rootView;
        this.thumbImage = thumb;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoThumbItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoThumbItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps the parent from becoming the returned root. addView attaches
        // the item only when attachToParent is set.
        View root = inflater.inflate(R.layout.video_thumb_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoThumbItemLayoutBinding bind(@NonNull View rootView) {
        // Only one lookup is made, so any failure message names R.id.thumb. The root is cast to
        // LinearLayout after the image is found.
        int id = R.id.thumb;
        ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
        if (thumbImage != null) {
            return new VideoThumbItemLayoutBinding((LinearLayout) rootView, thumbImage);
        }
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
