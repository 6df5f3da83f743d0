/*
 * Binds one inflated layout to typed fields: its LinearLayout root, a nested
 * VideoBottomFramePreviewBinding built from an included child, and a CommandExoPlayView. Both
 * inflate overloads end in bind. bind looks up each required child by id and either returns a
 * binding with every field set or throws. The fields are final and are set once, in the
 * constructor.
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

public final class VideoTransformGifViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final VideoBottomFramePreviewBinding sizeControl;

    @NonNull
    public final CommandExoPlayView commandExoPlayView;

    public VideoTransformGifViewBinding(
            @NonNull LinearLayout rootView, 
            @NonNull VideoBottomFramePreviewBinding includeSizeControl, 
            @NonNull CommandExoPlayView mCommandExo
    ) {
        this.rootView = rootView;
        this.sizeControl = includeSizeControl;
        this.commandExoPlayView = mCommandExo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoTransformGifViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoTransformGifViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating against the parent without attaching gives the root the parent's layout params
        // but still returns the root rather than the parent. Attaching is then done by hand, so
        // parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.H2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoTransformGifViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.ViewIds.S;
            View includeS = ViewBindings.findChildViewById(rootView, id);
            if (includeS == null) {
                break missingId;
            }
            // The nested binding is built before the second lookup, so it is created even when the
            // CommandExoPlayView turns out to be absent and the method then throws.
            VideoBottomFramePreviewBinding binding_includeS = VideoBottomFramePreviewBinding.bind(includeS);

            id = R.ViewIds.H0;
            CommandExoPlayView mCommandExo = ViewBindings.findChildViewById(rootView, id);
            if (mCommandExo == null) {
                break missingId;
            }

            return new VideoTransformGifViewBinding((LinearLayout) rootView, binding_includeS,
                    mCommandExo);
        }
        // Only a break reaches this line, because success returns from inside the block.
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
