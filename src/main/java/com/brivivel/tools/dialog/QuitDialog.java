package com.brivivel.tools.dialog;

import kotlin.jvm.internal.SourceDebugExtension;

import android.app.Activity;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.Metadata;

import com.easy.exoplayer.base.BaseDialog;
import com.brivivel.tools.MYApplication;
import com.brivivel.tools.bean.AppConfigResponseBean;
import com.brivivel.tools.databinding.DialogQuitBinding;
import com.brivivel.tools.db.AppDataBase;

import kotlin.math.MathKt;

import org.jetbrains.annotations.NotNull;

import app.util3.FileUtils;
import app.util3.ScreenUtils;

@Metadata(d1 = {"\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\b\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\b\u0007\u0018\0 \n2\b\u0012\u0004\u0012\u00020\u00020\u0001:\u0001\nB\u0007\u00a2\u0006\u0004\b\u0003\u0010\u0004J\b\u0010\u0005\u001a\u00020\u0006H\u0016J\b\u0010\u0007\u001a\u00020\bH\u0014J\b\u0010\t\u001a\u00020\bH\u0002\u00a8\u0006\u000b"}, d2 = {"Lcom/brivivel/tools/dialog/QuitDialog;", "Lcom/easy/exoplayer/base/BaseDialog;", "Lcom/brivivel/tools/databinding/DialogQuitBinding;", "<init>", "()V", "getDialogWidth", "", "onInitFastData", "", "copy", "Companion", "app_release"}, k = 1, mv = {2, 1, 0}, xi = 48)
@StabilityInferred(parameters = 1)
public final class QuitDialog extends BaseDialog<DialogQuitBinding> {
    public static final int $stable = 0;
    @NotNull
    public static final Companion Companion = new Companion();
    
    public QuitDialog() {
        super();
    }
    
    @Override
    public int getDialogWidth() {
        return (int) (ScreenUtils.getScreenWidth(getContext()) * 0.8);
    }
    
    @Override
    public void onInitFastData() {
        int halfWidth = MathKt.roundToInt(ScreenUtils.getScreenWidth(getContext()) * 0.8) / 2;
        getBinding().confirmView.setOnClickListener(view -> {
            copy();
            dismiss();
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        });
        getBinding().cancelView.setOnClickListener(view -> dismiss());
    }
    
    // Copies the configured URL, if any, before the app is closed.
    public final void copy() {
        AppDataBase base = MYApplication.getInstance().getDatabase();
        if (base == null) {
            return;
        }
        AppConfigResponseBean[] beans = base.getOpenAppInfoDao().getAll();
        if (beans == null || beans.length == 0) {
            return;
        }
        String copeUrl = beans[0].getCopeUrl();
        if (copeUrl == null || copeUrl.length() == 0) {
            return;
        }
        FileUtils.copyToClipboard(requireContext(), copeUrl);
    }
    
    @SourceDebugExtension("SMAP\nQuitDialog.kt\nKotlin\n*S Kotlin\n*F\n+ 1 QuitDialog.kt\ncom/mvideo/tools/dialog/QuitDialog$Companion\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,50:1\n1#2:51\n*E\n")
    public static final class Companion {
        
        public Companion() {
            super();
        }
        
        @NotNull
        public final QuitDialog newInstance() {
            return new QuitDialog();
        }
    }
}
