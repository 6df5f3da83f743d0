/*
 * Holds typed references to the three radio buttons inside the include_video_flashback layout,
 * whose root is a RadioGroup. Callers either use one of the inflate overloads, which both end in
 * bind, or pass a root they have already inflated straight to bind. bind looks up each child by id
 * in a fixed order. It builds the binding only when all three are found, and otherwise throws,
 * naming the first id it could not find.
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
 * View binding for include_video_flashback.xml (root RadioGroup).
 */
public final class IncludeVideoFlashbackBinding implements ViewBinding {
    @NonNull
    public final RadioGroup rootView;

    @NonNull
    public final RadioButton radioAll;

    @NonNull
    public final RadioButton radioMusic;

    @NonNull
    public final RadioButton radioVideo;

    public IncludeVideoFlashbackBinding(@NonNull RadioGroup rootView,
            @NonNull RadioButton radioAll, @NonNull RadioButton radioMusic,
            @NonNull RadioButton radioVideo) {
        this.rootView = rootView;
        this.radioAll = radioAll;
        this.radioMusic = radioMusic;
        this.radioVideo = radioVideo;
    }

    @Override
    @NonNull
    public RadioGroup getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeVideoFlashbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeVideoFlashbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root rather than the
        // parent, while a non-null parent still supplies its layout parameters. Attaching is done
        // separately below, so passing true requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.include_video_flashback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeVideoFlashbackBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still set to the id that failed. For
        // example, a missing rbMusic skips the rbVideo lookup and the error reports rbMusic.
        missingId: {
            id = R.ViewIds.rbAll;
            RadioButton radioAll = ViewBindings.findChildViewById(rootView, id);
            if (radioAll == null) {
                break missingId;
            }
            id = R.ViewIds.rbMusic;
            RadioButton radioMusic = ViewBindings.findChildViewById(rootView, id);
            if (radioMusic == null) {
                break missingId;
            }
            id = R.ViewIds.rbVideo;
            RadioButton radioVideo = ViewBindings.findChildViewById(rootView, id);
            if (radioVideo == null) {
                break missingId;
            }

            // The root must be a RadioGroup; a root of any other type makes this cast throw
            // ClassCastException.
            return new IncludeVideoFlashbackBinding((RadioGroup) rootView, radioAll, radioMusic,
                    radioVideo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
