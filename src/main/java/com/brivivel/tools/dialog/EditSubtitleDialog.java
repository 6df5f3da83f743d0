package com.brivivel.tools.dialog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.DialogFragment;

import kotlin.Metadata;

import com.brivivel.tools.R;
import com.brivivel.tools.databinding.DialogEditSubtitleBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util3.CommonUtils;
import app.util3.ToastUtils;

@Metadata(d1 = {"\u0000N\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000e\n\u0002\b\b\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0003\b\u0007\u0018\u0000 *2\u00020\u0001:\u0002*+B\u0007\u00a2\u0006\u0004\b\u0002\u0010\u0003J\u0012\u0010\u0019\u001a\u00020\u001a2\b\u0010\u001b\u001a\u0004\u0018\u00010\u001cH\u0016J\u0012\u0010\u001d\u001a\u00020\u001e2\b\u0010\u001b\u001a\u0004\u0018\u00010\u001cH\u0016J\u001a\u0010\u001f\u001a\u00020\u001a2\u0006\u0010 \u001a\u00020!2\b\u0010\u001b\u001a\u0004\u0018\u00010\u001cH\u0016J\b\u0010\"\u001a\u00020\u001aH\u0002J\b\u0010#\u001a\u00020\u001aH\u0002J\b\u0010$\u001a\u00020\u001aH\u0016J$\u0010%\u001a\u00020!2\u0006\u0010&\u001a\u00020'2\b\u0010(\u001a\u0004\u0018\u00010)2\b\u0010\u001b\u001a\u0004\u0018\u00010\u001cH\u0016J\u000e\u0010\u0018\u001a\u00020\u00002\u0006\u0010\u0010\u001a\u00020\u0011R\u001a\u0010\u0004\u001a\u00020\u0005X\u0086.\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\u0006\u0010\u0007\"\u0004\b\b\u0010\tR\u001c\u0010\n\u001a\u0004\u0018\u00010\u000bX\u0086\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\f\u0010\r\"\u0004\b\u000e\u0010\u000fR\u001a\u0010\u0010\u001a\u00020\u0011X\u0086\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\u0012\u0010\u0013\"\u0004\b\u0014\u0010\u0015R\u001a\u0010\u0016\u001a\u00020\u0011X\u0086\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\u0017\u0010\u0013\"\u0004\b\u0018\u0010\u0015\u00a8\u0006,"}, d2 = {"Lcom/brivivel/tools/dialog/EditSubtitleDialog;", "Landroidx/fragment/app/DialogFragment;", "<init>", "()V", "binding", "Lcom/brivivel/tools/databinding/DialogEditSubtitleBinding;", "getBinding", "()Lcom/brivivel/tools/databinding/DialogEditSubtitleBinding;", "setBinding", "(Lcom/brivivel/tools/databinding/DialogEditSubtitleBinding;)V", "listener", "Lcom/brivivel/tools/dialog/EditSubtitleDialog$OnEditTextListener;", "getListener", "()Lcom/brivivel/tools/dialog/EditSubtitleDialog$OnEditTextListener;", "setListener", "(Lcom/brivivel/tools/dialog/EditSubtitleDialog$OnEditTextListener;)V", "text", "", "getText", "()Ljava/lang/String;", "setText", "(Ljava/lang/String;)V", "confirmText", "getConfirmText", "setConfirmText", "onCreate", "", "savedInstanceState", "Landroid/os/Bundle;", "onCreateDialog", "Landroid/app/Dialog;", "onViewCreated", "view", "Landroid/view/View;", "initText", "setSoftKeyboard", "onStart", "onCreateView", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "Companion", "OnEditTextListener", "app_release"}, k = 1, mv = {2, 1, 0}, xi = 48)
@StabilityInferred(parameters = 0)
public final class EditSubtitleDialog extends DialogFragment {
    @Nullable
    public OnEditTextListener listener;
    @NotNull
    public String confirmText;
    public DialogEditSubtitleBinding binding;
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    public String text = "";

    public EditSubtitleDialog() {
        String string = CommonUtils.getAppContext().getString(R.string.n0);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        this.confirmText = string;
    }

    public static final void onConfirmClicked(EditSubtitleDialog editSubtitleDialog, View view) {
        String string;
        Editable text;
        String obj;
        EditText editText = editSubtitleDialog.getBinding().inputEdit;
        if ((editText != null ? editText.getText() : null) == null) {
            string = null;
        }
        else {
            EditText editText2 = editSubtitleDialog.getBinding().inputEdit;
            if (editText2 == null || (text = editText2.getText()) == null || (obj = text.toString()) == null) {
                string = "";
            }
            else {
                string = obj;
            }
        }
        if (TextUtils.isEmpty(string)) {
            ToastUtils.showToast(R.string.x1);
            return;
        }
        OnEditTextListener onEditTextListener = editSubtitleDialog.listener;
        if (onEditTextListener != null) {
            if (string == null) {
                string = "";
            }
            onEditTextListener.onTextEdited(string);
            editSubtitleDialog.dismiss();
        }
    }

    public static final void showSoftKeyboard(EditSubtitleDialog editSubtitleDialog) {
        Object systemService = null;
        Context activity = editSubtitleDialog.getActivity();
        if (activity != null) {
            systemService = activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (systemService == null) {
            return;
        }
        // show the keyboard, hide it again unless it was forced
        ((InputMethodManager) systemService).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        if (!TextUtils.isEmpty(editSubtitleDialog.text)) {
            TextView textView = editSubtitleDialog.getBinding().inputEdit;
            if (textView != null) {
                textView.setText(editSubtitleDialog.text);
            }
            EditText editText = editSubtitleDialog.getBinding().inputEdit;
            if (editText != null) {
                editText.setSelection(editSubtitleDialog.text.length());
            }
        }
    }

    @NotNull
    public final DialogEditSubtitleBinding getBinding() {
        DialogEditSubtitleBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    @NotNull
    public final String getText() {
        return this.text;
    }

    @NotNull
    public final String getConfirmText() {
        return this.confirmText;
    }

    @Nullable
    public final OnEditTextListener getListener() {
        return this.listener;
    }

    public final void initText() {
        getBinding().issueButton.setText(this.confirmText);
        getBinding().issueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditSubtitleDialog.onConfirmClicked(EditSubtitleDialog.this, view);
            }
        });
    }

    public final void setBinding(@NotNull DialogEditSubtitleBinding dialogEditSubtitleBinding) {
        Intrinsics.checkNotNullParameter(dialogEditSubtitleBinding, "<set-?>");
        this.binding = dialogEditSubtitleBinding;
    }

    public final void setConfirmText(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.confirmText = str;
    }

    public final void setListener(@Nullable OnEditTextListener onEditTextListener) {
        this.listener = onEditTextListener;
    }

    public final void setText(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.text = str;
    }

    @NotNull
    public final EditSubtitleDialog withConfirmText(@NotNull String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.confirmText = text;
        return this;
    }

    public final void setSoftKeyboard() {
        View view = getBinding().inputEdit;
        if (view != null) {
            view.setFocusable(true);
        }
        View view2 = getBinding().inputEdit;
        if (view2 != null) {
            view2.setFocusableInTouchMode(true);
        }
        View view3 = getBinding().inputEdit;
        if (view3 != null) {
            view3.requestFocus();
        }
        View view4 = getBinding().inputEdit;
        if (view4 != null) {
            view4.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    EditSubtitleDialog.showSoftKeyboard(EditSubtitleDialog.this);
                }
            }, 110L);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // no title bar
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(bundle);
        setStyle(STYLE_NO_FRAME, R.style.d);
    }

    @Override
    @NotNull
    public Dialog onCreateDialog(@Nullable Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        Intrinsics.checkNotNullExpressionValue(onCreateDialog, "onCreateDialog(...)");
        onCreateDialog.setCanceledOnTouchOutside(true);
        return onCreateDialog;
    }

    @Override
    @NotNull
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        setBinding(DialogEditSubtitleBinding.inflate(layoutInflater, viewGroup, false));
        LinearLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // full width at the bottom of the screen
                WindowManager.LayoutParams attributes = window.getAttributes();
                if (attributes != null) {
                    attributes.gravity = Gravity.BOTTOM;
                }
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(attributes);
            }
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        setSoftKeyboard();
        initText();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public static EditSubtitleDialog newInstanceWithDefaults(Companion companion, String text, OnEditTextListener onEditTextListener, int mask, Object obj) {
            if ((mask & 1) != 0) {
                text = "";
            }
            return companion.newInstance(text, onEditTextListener);
        }

        @NotNull
        public final EditSubtitleDialog newInstance(@NotNull String text, @Nullable OnEditTextListener onEditTextListener) {
            Intrinsics.checkNotNullParameter(text, "text");
            EditSubtitleDialog dialog = new EditSubtitleDialog();
            dialog.setListener(onEditTextListener);
            dialog.setText(text);
            return dialog;
        }
    }

    public interface OnEditTextListener {
        void onTextEdited(@NotNull String string);
    }
}
