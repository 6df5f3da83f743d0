/*
 * Binds a layout with a LinearLayout root and a single TextView child. inflate inflates the
 * layout, attaches it by hand if asked, and calls bind. bind finds the one child by id and throws
 * naming its resource if it is absent.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class DialogHistoryControlBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView deleteVideoView;

    public DialogHistoryControlBinding(@NonNull LinearLayout rootView,
            @NonNull TextView mTVDeleteVideo) {
        this.root = rootView;
        this.deleteVideoView = mTVDeleteVideo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogHistoryControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogHistoryControlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Only layout params come from the parent here. addView attaches afterwards and needs
        // parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.f0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogHistoryControlBinding bind(@NonNull View rootView) {
        // id is set before the lookup so the code after the labeled block can name the missing
        // view. With a single child, the message can only name this one id.
        int id;
        missingId: {
            id = R.ViewIds.Y3;
            TextView mTVDeleteVideo = ViewBindings.findChildViewById(rootView, id);
            if (mTVDeleteVideo == null) {
                break missingId;
            }

            return new DialogHistoryControlBinding((LinearLayout) rootView, mTVDeleteVideo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
