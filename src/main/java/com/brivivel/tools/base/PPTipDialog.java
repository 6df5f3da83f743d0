package com.brivivel.tools.base;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import base.DialogBuilder;

import com.easy.exoplayer.base.BaseDialog;
import com.brivivel.tools.R;
import com.brivivel.tools.databinding.DialogPpTipBinding;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util3.CommonUtils;

@Metadata(
   d1 = "\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010\b\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0003\b\u0007\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001:\u0002\u0016\u0017B\u000f\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\u0004\b\u0005\u0010\u0006J\b\u0010\n\u001a\u00020\u000bH\u0016J\b\u0010\f\u001a\u00020\rH\u0014J\u0010\u0010\u0013\u001a\u00020\r2\u0006\u0010\u0014\u001a\u00020\u0015H\u0016R\u001a\u0010\u0003\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0007\u0010\b\"\u0004\b\t\u0010\u0006R\u001a\u0010\u000e\u001a\u00020\u000fX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000e\u0010\u0010\"\u0004\b\u0011\u0010\u0012\u00a8\u0006\u0018",
   d2 = {"Lcom/brivivel/tools/base/PPTipDialog;", "Lcom/easy/exoplayer/base/BaseDialog;", "Lcom/brivivel/tools/databinding/DialogPpTipBinding;", "steps", "Lcom/brivivel/tools/base/PPTipDialog$DialogCharacterSteps;", "<init>", "(Lcom/brivivel/tools/base/PPTipDialog$DialogCharacterSteps;)V", "getSteps", "()Lcom/brivivel/tools/base/PPTipDialog$DialogCharacterSteps;", "setSteps", "getDialogWidth", "", "onInitFastData", "", "isClickView", "", "()Z", "setClickView", "(Z)V", "onDismiss", "dialog", "Landroid/content/DialogInterface;", "DialogStepBuilder", "DialogCharacterSteps", "app_release"},
   k = 1,
   mv = {2, 1, 0},
   xi = 48
)
@StabilityInferred(
   parameters = 0
)
public final class PPTipDialog extends BaseDialog<DialogPpTipBinding> {
   public static final int $stable = 8;
   @NotNull
   public PPTipDialog.DialogCharacterSteps steps;
   public boolean clickView;

   public PPTipDialog(@NotNull PPTipDialog.DialogCharacterSteps steps) {
      super();
      this.steps = steps;
   }

   @NotNull
   public final PPTipDialog.DialogCharacterSteps getSteps() {
      return this.steps;
   }

   public final void setSteps(@NotNull PPTipDialog.DialogCharacterSteps steps) {
      this.steps = steps;
   }

   @Override
   public int getDialogWidth() {
      return this.getScreenWidthByRatio(0.7866F);
   }

   @Override
   public void onInitFastData() {
      this.getBinding().titleView.setText(this.steps.getTitle());
      String contentText = this.steps.getContentText();
      if (TextUtils.isEmpty(contentText)) {
         View contentView = this.getBinding().tipContentView;
         if (contentView != null) {
            contentView.setVisibility(View.GONE);
         }
      } else {
         TextView contentView = this.getBinding().tipContentView;
         if (contentView != null) {
            contentView.setText(contentText);
         }
      }

      if (this.steps.isShowCheckBox()) {
         this.getBinding().checkBox.setVisibility(View.VISIBLE);
         this.getBinding().checkBox.setText(this.steps.getCheckBoxText());
      }

      this.getBinding().checkBox.setChecked(this.steps.getChecked());
      if (this.steps.isOnlyShowOneButton()) {
         this.getBinding().cancelView.setVisibility(View.GONE);
         this.getBinding().confirmView.setVisibility(View.GONE);
         this.getBinding().centerConfirmView.setVisibility(View.VISIBLE);
         this.getBinding().centerConfirmView.setText(this.steps.getConfirmText());
      } else {
         this.getBinding().cancelView.setVisibility(View.VISIBLE);
         this.getBinding().confirmView.setVisibility(View.VISIBLE);
         this.getBinding().centerConfirmView.setVisibility(View.GONE);
         this.getBinding().cancelView.setText(this.steps.getCancelText());
         this.getBinding().confirmView.setText(this.steps.getConfirmText());
      }

      PPTipDialog dialog = this;
      this.getBinding().cancelView.setOnClickListener(view -> onCancelClick(dialog, view));
      this.getBinding().centerConfirmView.setOnClickListener(view -> onCenterConfirmClick(dialog, view));
      this.getBinding().confirmView.setOnClickListener(view -> onConfirmClick(dialog, view));
   }

   public static final void onCancelClick(PPTipDialog dialog, View view) {
      dialog.clickView = true;
      dialog.dismiss();
      Function1<Boolean, Unit> listener = dialog.steps.getCancelListener();
      if (listener != null) {
         listener.invoke(dialog.getBinding().checkBox.isChecked());
      }

   }

   public static final void onCenterConfirmClick(PPTipDialog dialog, View view) {
      dialog.clickView = true;
      dialog.dismiss();
      Function1<Boolean, Unit> listener = dialog.steps.getConfirmListener();
      if (listener != null) {
         listener.invoke(dialog.getBinding().checkBox.isChecked());
      }

   }

   public static final void onConfirmClick(PPTipDialog dialog, View view) {
      dialog.clickView = true;
      dialog.dismiss();
      Function1<Boolean, Unit> listener = dialog.steps.getConfirmListener();
      if (listener != null) {
         listener.invoke(dialog.getBinding().checkBox.isChecked());
      }

   }

   public final boolean isClickView() {
      return this.clickView;
   }

   public final void setClickView(boolean clickView) {
      this.clickView = clickView;
   }

   @Override
   public void onDismiss(@NotNull DialogInterface dialog) {
      // Only notify the dismiss listener when no button closed the dialog
      if (!this.clickView) {
         Function0<Unit> listener = this.steps.getDismissListener();
         if (listener != null) {
            listener.invoke();
         }
      }

      super.onDismiss(dialog);
   }

   @StabilityInferred(
      parameters = 0
   )
   public static final class DialogCharacterSteps implements ContentTextSetter, CheckBoxVisibilitySetter, CheckBoxTextSetter, OnlyShowOneButtonSetter, TitleSetter, CancelTextSetter, ConfirmTextSetter, CheckedSetter, CancelListenerSetter, ConfirmListenerSetter, DismissListenerSetter, DialogBuilder {
      public static final int $stable = 8;
      @Nullable
      public String contentText;
      @Nullable
      public String title;
      public boolean showCheckBox;
      @Nullable
      public String checkBoxText;
      public boolean onlyShowOneButton;
      public boolean checked;
      @Nullable
      public Function1<? super Boolean, Unit> cancelListener;
      @Nullable
      public Function1<? super Boolean, Unit> confirmListener;
      @Nullable
      public Function0<Unit> dismissListener;
      @NotNull
      public String cancelText;
      @NotNull
      public String confirmText;

      public DialogCharacterSteps() {
         String text = CommonUtils.getAppContext().getString(R.string.T);
         this.cancelText = text;
         text = CommonUtils.getAppContext().getString(R.string.n0);
         this.confirmText = text;
      }

      @Nullable
      public final String getContentText() {
         return this.contentText;
      }

      public final void updateContentText(@Nullable String contentText) {
         this.contentText = contentText;
      }

      public final boolean isShowCheckBox() {
         return this.showCheckBox;
      }

      public final void updateShowCheckBox(boolean showCheckBox) {
         this.showCheckBox = showCheckBox;
      }

      @Nullable
      public final String getCheckBoxText() {
         return this.checkBoxText;
      }

      public final void updateCheckBoxText(@Nullable String checkBoxText) {
         this.checkBoxText = checkBoxText;
      }

      public final boolean getChecked() {
         return this.checked;
      }

      public final void updateChecked(boolean checked) {
         this.checked = checked;
      }

      @Nullable
      public final String getTitle() {
         return this.title;
      }

      public final void updateTitle(@Nullable String title) {
         this.title = title;
      }

      public final boolean isOnlyShowOneButton() {
         return this.onlyShowOneButton;
      }

      public final void updateOnlyShowOneButton(boolean onlyShowOneButton) {
         this.onlyShowOneButton = onlyShowOneButton;
      }

      @Nullable
      public final Function1<Boolean, Unit> getCancelListener() {
         return (Function1)this.cancelListener;
      }

      public final void updateCancelListener(@Nullable Function1<? super Boolean, Unit> cancelListener) {
         this.cancelListener = cancelListener;
      }

      @NotNull
      public final String getCancelText() {
         return this.cancelText;
      }

      public final void updateCancelText(@NotNull String cancelText) {
         this.cancelText = cancelText;
      }

      @Nullable
      public final Function1<Boolean, Unit> getConfirmListener() {
         return (Function1)this.confirmListener;
      }

      public final void updateConfirmListener(@Nullable Function1<? super Boolean, Unit> confirmListener) {
         this.confirmListener = confirmListener;
      }

      @NotNull
      public final String getConfirmText() {
         return this.confirmText;
      }

      public final void updateConfirmText(@NotNull String confirmText) {
         this.confirmText = confirmText;
      }

      @Nullable
      public final Function0<Unit> getDismissListener() {
         return this.dismissListener;
      }

      public final void updateDismissListener(@Nullable Function0<Unit> dismissListener) {
         this.dismissListener = dismissListener;
      }

      @Override
      @NotNull
      public PPTipDialog.DialogCharacterSteps setContentText(@Nullable String text) {
         this.contentText = text;
         return this;
      }

      @Override
      @NotNull
      public PPTipDialog.DialogCharacterSteps isShowCheckBox(boolean isShowCheck) {
         this.showCheckBox = isShowCheck;
         return this;
      }

      @Override
      @NotNull
      public PPTipDialog.DialogCharacterSteps setCheckBoxText(@Nullable String text) {
         this.checkBoxText = text;
         return this;
      }

      @Override
      @NotNull
      public PPTipDialog.DialogCharacterSteps isChecked(boolean isChecked) {
         this.checked = isChecked;
         return this;
      }

      @Override
      @NotNull
      public PPTipDialog.DialogCharacterSteps isOnlyShowOneButton(boolean isOnly) {
         this.onlyShowOneButton = isOnly;
         return this;
      }

      @Override
      @NotNull
      public PPTipDialog.DialogCharacterSteps setCancelListener(@Nullable Function1<? super Boolean, Unit> listener) {
         this.cancelListener = listener;
         return this;
      }

      @Override
      @NotNull
      public PPTipDialog.DialogCharacterSteps setCancelText(@NotNull String cancelText) {
         this.cancelText = cancelText;
         return this;
      }

      @Override
      @NotNull
      public PPTipDialog.DialogCharacterSteps setConfirmListener(@Nullable Function1<? super Boolean, Unit> listener) {
         this.confirmListener = listener;
         return this;
      }

      @Override
      @NotNull
      public PPTipDialog.DialogCharacterSteps setConfirmText(@NotNull String confirmText) {
         this.confirmText = confirmText;
         return this;
      }

      @Override
      @NotNull
      public PPTipDialog.DialogCharacterSteps setDismissListener(@Nullable Function0<Unit> listener) {
         this.dismissListener = listener;
         return this;
      }

      @Override
      @NotNull
      public PPTipDialog.DialogCharacterSteps setTitle(@Nullable String title) {
         this.title = title;
         return this;
      }

      @Override
      @NotNull
      public PPTipDialog build() {
         return new PPTipDialog(this);
      }
   }

   @StabilityInferred(
      parameters = 1
   )
   public static final class DialogStepBuilder {
      public static final int $stable = 0;
      @NotNull
      public static final PPTipDialog.DialogStepBuilder.Factory factory = new PPTipDialog.DialogStepBuilder.Factory((DefaultConstructorMarker)null);

      public static final class Factory {
         public Factory() {
         }

         public Factory(DefaultConstructorMarker $constructor_marker) {
            this();
         }

         @NotNull
         public final ContentTextSetter create() {
            return new PPTipDialog.DialogCharacterSteps();
         }
      }
   }
}
