/*
 * Binds the video_gif_control_view layout: a RelativeLayout root with a bottom LinearLayout, a
 * start ImageView, a surface container, a thumb RelativeLayout and a thumb ImageView. Some fields
 * are renamed from their IDs: layoutBottom becomes bottomLayout, start becomes startButton, and
 * thumb becomes thumbLayout. bind searches the five IDs in nested order and builds the binding
 * only when all are present, and inflate delegates to it after creating the tree.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class VideoGifControlViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final ImageView startButton;

    @NonNull
    public final RelativeLayout surfaceContainer;

    @NonNull
    public final RelativeLayout thumbLayout;

    @NonNull
    public final ImageView thumbImage;

    /**
     * The constructor parameters keep the layout ID names and are stored under the renamed fields
     * listed above.
     */
    public VideoGifControlViewBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout layoutBottom, @NonNull ImageView start,
            @NonNull RelativeLayout surfaceContainer,
            @NonNull RelativeLayout thumb, @NonNull ImageView thumbImage) {
        this.rootView = rootView;
        this.bottomLayout = layoutBottom;
        this.startButton = start;
        this.surfaceContainer = surfaceContainer;
        this.thumbLayout = thumb;
        this.thumbImage = thumbImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoGifControlViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoGifControlViewBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // false means bind always receives the RelativeLayout root. The parent is only used for
        // layout parameters and for the optional addView.
        View root = inflater.inflate(R.layout.video_gif_control_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoGifControlViewBinding bind(@NonNull View rootView) {
        // The lookup order is layoutBottom, start, surfaceContainer, thumb, thumbImage. id is
        // reassigned before each search, so if start is missing, the message names R.id.start and
        // the last three IDs are never searched.
        int id = R.id.layoutBottom;
        LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
        if (bottomLayout != null) {
            id = R.id.start;
            ImageView startButton = ViewBindings.findChildViewById(rootView, id);
            if (startButton != null) {
                id = R.id.surfaceContainer;
                RelativeLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
                if (surfaceContainer != null) {
                    id = R.id.thumb;
                    RelativeLayout thumbLayout = ViewBindings.findChildViewById(rootView, id);
                    if (thumbLayout != null) {
                        id = R.id.thumbImage;
                        ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
                        if (thumbImage != null) {
                            return new VideoGifControlViewBinding((RelativeLayout) rootView, bottomLayout,
                                    startButton, surfaceContainer, thumbLayout, thumbImage);
                        }
                    }
                }
            }
        }
        // This line is reached only after some lookup returned null. The root is cast to
        // RelativeLayout only on the success path, so a wrong root type fails here with
        // ClassCastException only after all five views are found.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
