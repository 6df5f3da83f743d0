/*
 * Step of the tip dialog builder that decides whether PPTipDialog makes its checkbox visible; with
 * false it leaves the checkbox unchanged.
 */
package com.brivivel.tools.base;

import org.jetbrains.annotations.NotNull;

public interface CheckBoxVisibilitySetter {
   @NotNull
   PPTipDialog.DialogCharacterSteps isShowCheckBox(boolean isShow);

   public static final class DefaultImpls {
      public static PPTipDialog.DialogCharacterSteps isShowCheckBox$default(CheckBoxVisibilitySetter setter, boolean isShow, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: isShowCheckBox");
         } else {
            if ((mask & 1) != 0) {
               // Mask bit 1 marks the argument as omitted, and the default is false, so the
               // checkbox is not shown.
               isShow = false;
            }

            return setter.isShowCheckBox(isShow);
         }
      }
   }
}
