/*
 * Step of the tip dialog builder that sets the checkbox label, which PPTipDialog applies only when
 * the checkbox is shown.
 */
package com.brivivel.tools.base;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CheckBoxTextSetter {
   @NotNull
   PPTipDialog.DialogCharacterSteps setCheckBoxText(@Nullable String text);

   public static final class DefaultImpls {
      public static PPTipDialog.DialogCharacterSteps setCheckBoxText$default(CheckBoxTextSetter setter, String text, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setCheckBoxText");
         } else {
            // Mask bit 1 means the argument was left out, so the label becomes null; any non-null
            // handler throws instead.
            if ((mask & 1) != 0) {
               text = null;
            }

            return setter.setCheckBoxText(text);
         }
      }
   }
}
