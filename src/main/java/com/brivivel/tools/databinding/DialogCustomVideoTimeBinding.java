/*
 * Binds a layout whose LinearLayout root holds one EditText and one TextView, giving callers typed
 * fields for both. The inflate overloads inflate the layout, optionally add it to a parent, and
 * hand it to bind. bind looks up both children by id and throws naming the first one it cannot
 * find.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class DialogCustomVideoTimeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final EditText inputEdit;

    @NonNull
    public final TextView issueButton;

    public DialogCustomVideoTimeBinding(@NonNull LinearLayout rootView, @NonNull EditText evInput,
            @NonNull TextView tvIssueBtn) {
        this.root = rootView;
        this.inputEdit = evInput;
        this.issueButton = tvIssueBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogCustomVideoTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCustomVideoTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. It is attached by hand below, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.Y, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCustomVideoTimeBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with its id for the error message.
        int id;
        missingId: {
            // These two ids are the same ones the subtitle edit binding looks up, so each layout
            // must declare them with these view types.
            id = R.ViewIds.E;
            EditText evInput = ViewBindings.findChildViewById(rootView, id);
            if (evInput == null) {
                break missingId;
            }

            id = R.ViewIds.m7;
            TextView tvIssueBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvIssueBtn == null) {
                break missingId;
            }

            return new DialogCustomVideoTimeBinding((LinearLayout) rootView, evInput, tvIssueBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
