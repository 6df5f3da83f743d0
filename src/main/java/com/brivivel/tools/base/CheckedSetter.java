/*
 * Step of the tip dialog builder that sets the checkbox's initial checked state, which PPTipDialog
 * applies even when the checkbox is hidden.
 */
package com.brivivel.tools.base;

import org.jetbrains.annotations.NotNull;

public interface CheckedSetter {
   @NotNull
   PPTipDialog.DialogCharacterSteps isChecked(boolean checked);

   public static final class DefaultImpls {
      public static PPTipDialog.DialogCharacterSteps isChecked$default(CheckedSetter setter, boolean checked, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: isChecked");
         } else {
            if ((mask & 1) != 0) {
               // Mask bit 1 substitutes the default, so the checkbox starts unchecked.
               checked = false;
            }

            return setter.isChecked(checked);
         }
      }
   }
}
