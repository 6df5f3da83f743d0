/*
 * Base for fragment dialogs. It inflates the view binding in onCreateView and calls the subclass's
 * onInitFastData once the views exist. In onStart it applies the cancel behaviour, window size,
 * gravity, dim and animations, taken from getters a subclass may override. getBinding returns null
 * until onCreateView has run.
 */
package com.easy.exoplayer.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

import viewbinding.ViewBindingInflaterKt;

/**
 * Dialog whose view is the binding named by the subclass's type argument. Subclasses fill the
 * views in onInitFastData and size and place the window through the getters below.
 */
public abstract class BaseDialog<VB extends ViewBinding> extends DialogFragment {

    private VB binding;

    private boolean cancelableOutside = true;

    public VB getBinding() {
        return binding;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The binding class is found from this fragment's type argument VB; false leaves attaching
        // the root to the dialog.
        binding = ViewBindingInflaterKt.inflateBindingGeneric(this, inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the binding and its root exist, so subclasses may read getBinding() here.
        onInitFastData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is shown as a plain embedded fragment; no window
        // settings apply then.
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        // Copies the fragment's cancel flag and the outside-touch flag onto the dialog at every
        // start, so a change made before showing takes effect.
        dialog.setCancelable(isCancelable());
        dialog.setCanceledOnTouchOutside(isCancelableOutside());
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = getDialogWidth();
            params.height = getDialogHeight();
            params.gravity = getGravity();
            params.dimAmount = getBackgroundDimAmount();
            // 0 keeps the window animations of the dialog's theme instead of replacing them.
            if (getWindowAnimations() != 0) {
                params.windowAnimations = getWindowAnimations();
            }
            window.setAttributes(params);
        }
    }

    public abstract void onInitFastData();

    public int getDialogWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * A width that is the given share of the screen's width.
     */
    public int getScreenWidthByRatio(float ratio) {
        // For example, a 1080 px wide screen with ratio 0.8 gives 864 px; the cast drops any
        // fraction.
        return (int) (getResources().getDisplayMetrics().widthPixels * ratio);
    }

    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    public float getBackgroundDimAmount() {
        return 0.5f;
    }

    public int getWindowAnimations() {
        return 0;
    }

    public boolean isCancelableOutside() {
        return cancelableOutside;
    }

    public void setCancelableOutside(boolean cancelableOutside) {
        this.cancelableOutside = cancelableOutside;
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }
}
