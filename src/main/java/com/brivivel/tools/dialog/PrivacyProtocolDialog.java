package com.brivivel.tools.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.Metadata;

import com.easy.exoplayer.base.BaseDialog;
import com.brivivel.tools.R;
import com.brivivel.tools.databinding.DialogPrivacyProtocolBinding;

import navigation.ActivityNavigator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util3.LinkSpan;
import app.util3.AppInitializer;

@Metadata(d1 = {"\0>\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\b\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0003\b\u0007\u0018\0 \u001b2\b\u0012\u0004\u0012\u00020\u00020\u0001:\u0001\u001bB\u0007\u00a2\u0006\u0004\b\u0003\u0010\u0004J\b\u0010\u000b\u001a\u00020\fH\u0016J\b\u0010\r\u001a\u00020\u000eH\u0014J\b\u0010\u000f\u001a\u00020\u000eH\u0002J0\u0010\u0010\u001a\u00020\u00112\u0006\u0010\u0012\u001a\u00020\u00112\u0006\u0010\u0013\u001a\u00020\u00062\u0006\u0010\u0014\u001a\u00020\u00152\u0006\u0010\u0016\u001a\u00020\u00152\b\b\u0003\u0010\u0017\u001a\u00020\fJ\b\u0010\u0018\u001a\u00020\u0019H\u0016J\b\u0010\u001a\u001a\u00020\u0019H\u0016R\u001c\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0007\u0010\b\"\u0004\b\t\u0010\n\u00a8\u0006\u001c"}, d2 = {"Lcom/brivivel/tools/dialog/PrivacyProtocolDialog;", "Lcom/easy/exoplayer/base/BaseDialog;", "Lcom/brivivel/tools/databinding/DialogPrivacyProtocolBinding;", "<init>", "()V", "mOnClickListener", "Landroid/view/View$OnClickListener;", "getMOnClickListener", "()Landroid/view/View$OnClickListener;", "setMOnClickListener", "(Landroid/view/View$OnClickListener;)V", "getDialogWidth", "", "onInitFastData", "", "getContent", "setClickableSpan", "Landroid/text/SpannableString;", "sp", "l", "str", "", "span", "highColor", "isCancelableOutside", "", "isCancelable", "Companion", "app_release"}, k = 1, mv = {2, 1, 0}, xi = 48)
@StabilityInferred(parameters = 0)
public final class PrivacyProtocolDialog extends BaseDialog<DialogPrivacyProtocolBinding> {
    public static final int $stable = 8;
    @Nullable
    public View.OnClickListener mOnClickListener;
    @NotNull
    public static final Companion Companion = new Companion();
    
    public PrivacyProtocolDialog() {
        super();
    }
    
    @Override
    public int getDialogWidth() {
        return -1;
    }
    
    @Override
    public void onInitFastData() {
        getBinding().cancelView.setOnClickListener(view -> {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        });
        getBinding().confirmView.setOnClickListener(view -> {
            AppInitializer.put("SHOW_PRIVACY_PROTOCOL_1", 3);
            View.OnClickListener listener = mOnClickListener;
            if (listener != null) {
                listener.onClick(view);
            }
            dismiss();
        });
        getContent();
    }
    
    public final void getContent() {
        getBinding().contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        String content = getString(R.string.privacy_protocol_content);
        SpannableString spannable = new SpannableString(content);
        View.OnClickListener agreementListener = view -> ActivityNavigator.startWebActivity(requireActivity(),
                "file:///android_asset/user_agreement.html", getString(R.string.user_agreement));
        String agreement = getString(R.string.user_agreement);
        setClickableSpan(spannable, agreementListener, content, agreement, Color.parseColor("#108155"));
        View.OnClickListener privacyListener = view -> ActivityNavigator.startWebActivity(requireActivity(),
                "file:///android_asset/user_privacy.html", getString(R.string.privacy_policy));
        String privacy = getString(R.string.privacy_policy);
        setClickableSpan(spannable, privacyListener, content, privacy, Color.parseColor("#108155"));
        getBinding().contentView.setText(spannable);
        getBinding().contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }
    
    @Nullable
    public final View.OnClickListener getMOnClickListener() {
        return mOnClickListener;
    }
    
    public final void setMOnClickListener(@Nullable View.OnClickListener listener) {
        this.mOnClickListener = listener;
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
    public final SpannableString setClickableSpan(@NotNull SpannableString sp, @NotNull View.OnClickListener l,
            @NotNull String str, @NotNull String span) {
        return setClickableSpan(sp, l, str, span, Color.parseColor("#FFFFFF"));
    }
    
    @NotNull
    public final SpannableString setClickableSpan(@NotNull SpannableString sp, @NotNull View.OnClickListener l,
            @NotNull String str, @NotNull String span, @ColorInt int highColor) {
        sp.setSpan(new LinkSpan(highColor, l), str.indexOf(span), str.indexOf(span) + span.length(), 33);
        return sp;
    }
    
    public static final class Companion {
        
        public Companion() {
            super();
        }
        
        @NotNull
        public final PrivacyProtocolDialog newInstance(@Nullable View.OnClickListener l) {
            PrivacyProtocolDialog dialog = new PrivacyProtocolDialog();
            dialog.setMOnClickListener(l);
            return dialog;
        }
    }
}
