/*
 * Step of the tip dialog builder that sets the confirm label, shown on the side confirm button or
 * on the centered one in single-button mode.
 */
package com.brivivel.tools.base;

import com.brivivel.tools.R;

import org.jetbrains.annotations.NotNull;

import app.util3.CommonUtils;

public interface ConfirmTextSetter {
   @NotNull
   PPTipDialog.DialogCharacterSteps setConfirmText(@NotNull String confirmText);

   public static final class DefaultImpls {
      public static PPTipDialog.DialogCharacterSteps setConfirmText$default(ConfirmTextSetter setter, String confirmText, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setConfirmText");
         } else {
            if ((mask & 1) != 0) {
               // An omitted label falls back to R.string.n0, matching the default in the
               // DialogCharacterSteps constructor.
               confirmText = CommonUtils.getAppContext().getString(R.string.n0);
            }

            return setter.setConfirmText(confirmText);
         }
      }
   }
}
