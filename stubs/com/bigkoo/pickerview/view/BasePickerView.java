/*
 * Stand-in for Android-PickerView's BasePickerView (not served here): shows the picker's layout
 * in a dialog, centred when built with isDialog(true), else full width at the bottom.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class BasePickerView {

    protected final Context context;
    protected View contentView;
    protected View clickView;
    protected boolean isDialog;
    protected boolean outSideCancelable = true;
    private Dialog dialog;

    public BasePickerView(Context context) {
        this.context = context;
    }

    public void show(View v) {
        this.clickView = v;
        show();
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            dialog.setContentView(contentView);
            dialog.setCanceledOnTouchOutside(outSideCancelable);
            Window window = dialog.getWindow();
            if (window != null && !isDialog) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
