/*
 * Gives typed access to a layout whose LinearLayout root holds an EditText and a TextView. Either
 * inflate overload inflates the layout and routes it through bind, which resolves both children by
 * id and throws naming the first absent one. Callers can also call bind on a view inflated
 * elsewhere.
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

public final class DialogEditSubtitleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final EditText inputEdit;

    @NonNull
    public final TextView issueButton;

    public DialogEditSubtitleBinding(@NonNull LinearLayout rootView, @NonNull EditText evInput,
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
    public static DialogEditSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEditSubtitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below, so the parent only lends its layout params.
        // attachToParent true with a null parent throws there.
        View root = inflater.inflate(R.layout.b0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEditSubtitleBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with its id for the error message.
        int id;
        missingId: {
            // The custom video time binding looks up the same two ids. If the input is missing,
            // the issue button is never searched for and the message names the input id.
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

            return new DialogEditSubtitleBinding((LinearLayout) rootView, evInput, tvIssueBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
