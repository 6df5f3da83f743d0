/*
 * Binds the video_flash_back layout: a LinearLayout root with an included flashback control block
 * and a CommandExoPlayView. The fields flashbackControl and playerView are filled from the IDs
 * includeFlashbackControl and mPlayerView. bind wraps the include through
 * IncludeVideoFlashbackBinding.bind before it searches for the player, and inflate creates the
 * tree and then relies on bind for all lookups.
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
import com.brivivel.tools.widget.exo.CommandExoPlayView;

public final class VideoFlashBackBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final IncludeVideoFlashbackBinding flashbackControl;

    @NonNull
    public final CommandExoPlayView playerView;

    /**
     * The constructor parameter names follow the layout IDs, while the fields use the shorter
     * names flashbackControl and playerView.
     */
    public VideoFlashBackBinding(@NonNull LinearLayout rootView,
            @NonNull IncludeVideoFlashbackBinding includeFlashbackControl,
            @NonNull CommandExoPlayView mPlayerView) {
        this.rootView = rootView;
        this.flashbackControl = includeFlashbackControl;
        this.playerView = mPlayerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoFlashBackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoFlashBackBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // false leaves the new root unattached, so bind receives it directly. addView attaches it
        // to the parent only when requested.
        View root = inflater.inflate(R.layout.video_flash_back, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoFlashBackBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. A missing include reports
        // R.id.includeFlashbackControl, and a missing player reports R.id.mPlayerView.
        int id = R.id.includeFlashbackControl;
        View flashbackControl = ViewBindings.findChildViewById(rootView, id);
        if (flashbackControl != null) {
            IncludeVideoFlashbackBinding binding_flashbackControl = IncludeVideoFlashbackBinding.bind(flashbackControl);
            id = R.id.mPlayerView;
            CommandExoPlayView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView != null) {
                return new VideoFlashBackBinding((LinearLayout) rootView, binding_flashbackControl, playerView);
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
