/*
 * Holds typed references to the views of the time_cut_control_video layout: a LinearLayout root, a
 * VideoBottomFramePreviewBinding for the included preview block, and a CommandExoPlayView. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up each required child by
 * ID, binds the include through its own class, and then creates the instance. If any child is
 * missing, the call ends with a NullPointerException, so callers never receive a partly filled
 * binding.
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

public final class TimeCutControlVideoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final VideoBottomFramePreviewBinding includeSizeControl;

    @NonNull
    public final CommandExoPlayView mCommandExo;

    public TimeCutControlVideoBinding(@NonNull LinearLayout rootView,
            @NonNull VideoBottomFramePreviewBinding includeSizeControl,
            @NonNull CommandExoPlayView mCommandExo) {
        this.rootView = rootView;
        this.includeSizeControl = includeSizeControl;
        this.mCommandExo = mCommandExo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TimeCutControlVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TimeCutControlVideoBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false, so a given parent only supplies layout parameters.
        // Attaching is done separately through addView, which means bind always receives the
        // inflated root and never the parent.
        View root = inflater.inflate(R.layout.time_cut_control_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimeCutControlVideoBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so the exception at the end names the view that was
        // missing. For example, if the include is found but the player is not, id holds
        // R.id.mCommandExo when the throw runs.
        int id = R.id.includeSizeControl;
        View includeSizeControl = ViewBindings.findChildViewById(rootView, id);
        if (includeSizeControl != null) {
            VideoBottomFramePreviewBinding binding_includeSizeControl = VideoBottomFramePreviewBinding.bind(includeSizeControl);
            id = R.id.mCommandExo;
            CommandExoPlayView mCommandExo = ViewBindings.findChildViewById(rootView, id);
            if (mCommandExo != null) {
                // The cast throws ClassCastException if the root of the inflated or supplied tree
                // is not a LinearLayout.
                return new TimeCutControlVideoBinding((LinearLayout) rootView, binding_includeSizeControl,
                        mCommandExo);
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
