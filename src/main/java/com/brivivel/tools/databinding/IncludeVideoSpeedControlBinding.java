/*
 * Holds typed references to the five speed radio buttons of the include_video_speed_control
 * layout, whose root is a RadioGroup. Both inflate overloads inflate the layout and hand its root
 * to bind, which can also be called on a root the caller inflated elsewhere. The fields are final
 * and set once in the constructor, so a binding stays tied to the views found at bind time.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

/**
 * View binding for include_video_speed_control.xml (root RadioGroup).
 */
public final class IncludeVideoSpeedControlBinding implements ViewBinding {

    @NonNull
    public final RadioGroup rootView;

    @NonNull
    public final RadioButton speed025;

    @NonNull
    public final RadioButton speed05;

    @NonNull
    public final RadioButton speed15;

    @NonNull
    public final RadioButton speed2;

    @NonNull
    public final RadioButton speedStandard;

    public IncludeVideoSpeedControlBinding(@NonNull RadioGroup rootView,
            @NonNull RadioButton speed025, @NonNull RadioButton speed05, @NonNull RadioButton speed15,
            @NonNull RadioButton speed2, @NonNull RadioButton speedStandard) {
        this.rootView = rootView;
        this.speed025 = speed025;
        this.speed05 = speed05;
        this.speed15 = speed15;
        this.speed2 = speed2;
        this.speedStandard = speedStandard;
    }

    @Override
    @NonNull
    public RadioGroup getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeVideoSpeedControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeVideoSpeedControlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root while a non-null
        // parent still supplies layout parameters. Attaching is done by the addView call below, so
        // a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.include_video_speed_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeVideoSpeedControlBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order: rb025Speed, rb05Speed, rb15Speed, rb2Speed, rbStandard. They
        // stop at the first null, with id holding the failing id. So with rb15Speed absent, the
        // message names rb15Speed and the last two ids are never searched.
        missingId: {
            id = R.ViewIds.rb025Speed;
            RadioButton speed025 = ViewBindings.findChildViewById(rootView, id);
            if (speed025 == null) {
                break missingId;
            }
            id = R.ViewIds.rb05Speed;
            RadioButton speed05 = ViewBindings.findChildViewById(rootView, id);
            if (speed05 == null) {
                break missingId;
            }
            id = R.ViewIds.rb15Speed;
            RadioButton speed15 = ViewBindings.findChildViewById(rootView, id);
            if (speed15 == null) {
                break missingId;
            }
            id = R.ViewIds.rb2Speed;
            RadioButton speed2 = ViewBindings.findChildViewById(rootView, id);
            if (speed2 == null) {
                break missingId;
            }
            id = R.ViewIds.rbStandard;
            RadioButton speedStandard = ViewBindings.findChildViewById(rootView, id);
            if (speedStandard == null) {
                break missingId;
            }

            return new IncludeVideoSpeedControlBinding((RadioGroup) rootView, speed025, speed05,
                    speed15, speed2, speedStandard);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // If the id has no name, it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
