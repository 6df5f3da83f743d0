/*
 * Binds the video_compress layout: a LinearLayout root holding an included compression control
 * block and a CommandExoPlayView. bind resolves the include by ID and wraps it through
 * IncludeVideoCompressBinding.bind, then finds the player and builds the binding from the root and
 * both children. inflate only creates the tree and delegates to bind, so a missing child always
 * surfaces as a NullPointerException naming its resource.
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

/**
 * 视频压缩
 */
public final class VideoCompressBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final IncludeVideoCompressBinding includeCompressControl;

    @NonNull
    public final CommandExoPlayView mCommandExo;

    public VideoCompressBinding(@NonNull LinearLayout rootView,
            @NonNull IncludeVideoCompressBinding includeCompressControl,
            @NonNull CommandExoPlayView mCommandExo) {
        this.rootView = rootView;
        this.includeCompressControl = includeCompressControl;
        this.mCommandExo = mCommandExo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoCompressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoCompressBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching, so the returned view is the layout root that
        // bind expects. addView attaches it only when asked.
        View root = inflater.inflate(R.layout.video_compress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoCompressBinding bind(@NonNull View rootView) {
        // id is updated before each search. If the player is missing after the include was bound,
        // the message names R.id.mCommandExo; if the include itself is missing, it names
        // R.id.includeCompressControl.
        int id = R.id.includeCompressControl;
        View includeCompressControl = ViewBindings.findChildViewById(rootView, id);
        if (includeCompressControl != null) {
            IncludeVideoCompressBinding binding_includeCompressControl = IncludeVideoCompressBinding.bind(includeCompressControl);
            id = R.id.mCommandExo;
            CommandExoPlayView mCommandExo = ViewBindings.findChildViewById(rootView, id);
            if (mCommandExo != null) {
                return new VideoCompressBinding((LinearLayout) rootView, binding_includeCompressControl,
                        mCommandExo);
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
