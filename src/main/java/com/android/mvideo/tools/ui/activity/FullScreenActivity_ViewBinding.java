/*
 * Binds the target activity's FrameLayout field mFMControl from a view tree and clears it on
 * unbind; the one-argument constructor uses the window's decor view as that tree.
 */
package com.android.mvideo.tools.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.android.mvideo.tools.R;

import bind.ViewFinder;

public class FullScreenActivity_ViewBinding implements Unbinder {
    private FullScreenActivity target;

    @UiThread
    public FullScreenActivity_ViewBinding(FullScreenActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FullScreenActivity_ViewBinding(FullScreenActivity target, View source) {
        this.target = target;

        target.mFMControl = ViewFinder.findRequiredViewAsType(source, R.id.fm_control, "field 'mFMControl'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FullScreenActivity target = this.target;
        // Unbinding nulls the target, so a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFMControl = null;
    }
}
