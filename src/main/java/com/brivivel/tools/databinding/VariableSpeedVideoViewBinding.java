/*
 * Binds the variable_speed_video_view layout, whose ConstraintLayout root holds an included speed
 * control block and a CommandExoPlayView. bind finds the include by ID and wraps it with
 * IncludeVideoSpeedControlBinding.bind before it looks up the player, and the finished object
 * exposes both through final fields. inflate builds the tree and then calls bind, so both entry
 * points fail the same way when a required view is absent.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;
import com.brivivel.tools.widget.exo.CommandExoPlayView;

/**
 * 视频变速
 */
public final class VariableSpeedVideoViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final IncludeVideoSpeedControlBinding includeSpeed;
    @NonNull
    public final CommandExoPlayView mCommandExo;

    public VariableSpeedVideoViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull IncludeVideoSpeedControlBinding includeSpeed,
            @NonNull CommandExoPlayView mCommandExo) {
        this.rootView = rootView;
        this.includeSpeed = includeSpeed;
        this.mCommandExo = mCommandExo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VariableSpeedVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VariableSpeedVideoViewBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false means the parent, if any, only provides layout parameters. The optional
        // addView is the only attachment step, and bind still receives the new root.
        View root = inflater.inflate(R.layout.variable_speed_video_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VariableSpeedVideoViewBinding bind(@NonNull View rootView) {
        // The include must be found and bound before the player is searched. If the include's own
        // bind throws, that exception escapes from this call unchanged. Otherwise id tracks the
        // current lookup, so a missing player is reported as R.id.mCommandExo.
        int id = R.id.includeSpeed;
        View includeSpeed = ViewBindings.findChildViewById(rootView, id);
        if (includeSpeed != null) {
            IncludeVideoSpeedControlBinding binding_includeSpeed = IncludeVideoSpeedControlBinding.bind(includeSpeed);
            id = R.id.mCommandExo;
            CommandExoPlayView mCommandExo = ViewBindings.findChildViewById(rootView, id);
            if (mCommandExo != null) {
                return new VariableSpeedVideoViewBinding((ConstraintLayout) rootView, binding_includeSpeed,
                        mCommandExo);
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
