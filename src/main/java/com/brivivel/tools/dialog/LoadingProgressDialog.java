package com.brivivel.tools.dialog;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.Metadata;

import com.easy.exoplayer.base.BaseDialog;
import com.brivivel.tools.R;
import com.brivivel.tools.databinding.DialogLoadingBinding;
import com.brivivel.tools.widget.CircleProgressView;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = {"\0:\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0004\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u0007\u0018\0 \u00152\b\u0012\u0004\u0012\u00020\u00020\u0001:\u0001\u0015B\u0007\u00a2\u0006\u0004\b\u0003\u0010\u0004J\b\u0010\u0005\u001a\u00020\u0006H\u0014J\b\u0010\u0007\u001a\u00020\bH\u0016J\b\u0010\t\u001a\u00020\bH\u0016J\b\u0010\n\u001a\u00020\u000bH\u0016J\b\u0010\f\u001a\u00020\u000bH\u0016J\u000e\u0010\r\u001a\u00020\u00062\u0006\u0010\u000e\u001a\u00020\u000bJ\u0016\u0010\r\u001a\u00020\u00062\u0006\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u000e\u001a\u00020\u000bJ\u0006\u0010\u0011\u001a\u00020\u0012J\u0006\u0010\u0013\u001a\u00020\u0014\u00a8\u0006\u0016"}, d2 = {"Lcom/brivivel/tools/dialog/LoadingProgressDialog;", "Lcom/easy/exoplayer/base/BaseDialog;", "Lcom/brivivel/tools/databinding/DialogLoadingBinding;", "<init>", "()V", "onInitFastData", "", "isCancelableOutside", "", "isCancelable", "getDialogWidth", "", "getDialogHeight", "setProgress", "progress", "hint", "", "getCircleView", "Lcom/brivivel/tools/widget/CircleProgressView;", "getProgressTextView", "Landroid/widget/TextView;", "Companion", "app_release"}, k = 1, mv = {2, 1, 0}, xi = 48)
@StabilityInferred(parameters = 1)
public final class LoadingProgressDialog extends BaseDialog<DialogLoadingBinding> {
    public static final int $stable = 0;
    @NotNull
    public static final Companion Companion = new Companion();
    
    public LoadingProgressDialog() {
        super();
    }

    /** The companion's factory, for Kotlin callers of LoadingProgressDialog.newInstance(). */
    @NotNull
    public static LoadingProgressDialog newInstance() {
        return Companion.newInstance();
    }
    
    @Override
    public int getDialogWidth() {
        return -1;
    }
    
    @Override
    public int getDialogHeight() {
        return -1;
    }
    
    @Override
    public void onInitFastData() {
    }
    
    @Override
    public boolean isCancelableOutside() {
        return false;
    }
    
    @Override
    public boolean isCancelable() {
        return false;
    }
    
    @NotNull
    public final CircleProgressView getCircleView() {
        return getBinding().circleView;
    }
    
    @NotNull
    public final TextView getProgressTextView() {
        return getBinding().tvProgress;
    }
    
    public final void setProgress(int progress) {
        ProgressBar circleView = getBinding().circleView;
        if (circleView != null) {
            circleView.setProgress(progress);
        }
        TextView progressView = getBinding().tvProgress;
        if (progressView != null) {
            progressView.setText(getString(R.string.loading_progress) + progress + "%");
        }
    }
    
    public final void setProgress(@NotNull String hint, int progress) {
        ProgressBar circleView = getBinding().circleView;
        if (circleView != null) {
            circleView.setProgress(progress);
        }
        TextView progressView = getBinding().tvProgress;
        if (progressView != null) {
            progressView.setText(hint);
        }
    }
    
    public static final class Companion {
        
        public Companion() {
            super();
        }
        
        @NotNull
        public final LoadingProgressDialog newInstance() {
            return new LoadingProgressDialog();
        }
    }
}
