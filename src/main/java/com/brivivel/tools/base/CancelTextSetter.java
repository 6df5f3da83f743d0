/*
 * Step of the tip dialog builder that sets the cancel button label and returns the same steps
 * object for chaining.
 */
package com.brivivel.tools.base;

import com.brivivel.tools.R;

import org.jetbrains.annotations.NotNull;

import app.util3.CommonUtils;

public interface CancelTextSetter {
   @NotNull
   PPTipDialog.DialogCharacterSteps setCancelText(@NotNull String cancelText);

   public static final class DefaultImpls {
      public static PPTipDialog.DialogCharacterSteps setCancelText$default(CancelTextSetter setter, String cancelText, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setCancelText");
         } else {
            if ((mask & 1) != 0) {
               // An omitted label falls back to the R.string.T resource, the same value the
               // DialogCharacterSteps constructor assigns to cancelText.
               cancelText = CommonUtils.getAppContext().getString(R.string.T);
            }

            return setter.setCancelText(cancelText);
         }
      }
   }
}
