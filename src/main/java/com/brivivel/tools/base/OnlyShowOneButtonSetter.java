/*
 * Step of the tip dialog builder; true hides the cancel and confirm buttons and shows only the
 * centered button with the confirm text.
 */
package com.brivivel.tools.base;

import org.jetbrains.annotations.NotNull;

public interface OnlyShowOneButtonSetter {
   @NotNull
   PPTipDialog.DialogCharacterSteps isOnlyShowOneButton(boolean isOnly);

   public static final class DefaultImpls {
      public static PPTipDialog.DialogCharacterSteps isOnlyShowOneButton$default(OnlyShowOneButtonSetter setter, boolean isOnly, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: isOnlyShowOneButton");
         } else {
            if ((mask & 1) != 0) {
               // Mask bit 1 selects the default of false, which keeps the two-button layout.
               isOnly = false;
            }

            return setter.isOnlyShowOneButton(isOnly);
         }
      }
   }
}
