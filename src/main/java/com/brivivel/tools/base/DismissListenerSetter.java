/*
 * Step of the tip dialog builder that stores a no-argument listener, which PPTipDialog runs on
 * dismissal only when no button click closed the dialog.
 */
package com.brivivel.tools.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DismissListenerSetter {
   @NotNull
   PPTipDialog.DialogCharacterSteps setDismissListener(@Nullable Function0<Unit> listener);

   public static final class DefaultImpls {
      public static PPTipDialog.DialogCharacterSteps setDismissListener$default(DismissListenerSetter setter, Function0 listener, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setDismissListener");
         } else {
            if ((mask & 1) != 0) {
               // Mask bit 1 makes the listener null, so such a dismissal notifies no one.
               listener = null;
            }

            return setter.setDismissListener(listener);
         }
      }
   }
}
