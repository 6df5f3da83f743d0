/*
 * Step of PPTipDialog's chained builder that stores the cancel listener, which PPTipDialog calls
 * with the checkbox state when the cancel button is pressed.
 */
package com.brivivel.tools.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CancelListenerSetter {
   @NotNull
   PPTipDialog.DialogCharacterSteps setCancelListener(@Nullable Function1<? super Boolean, Unit> listener);

   public static final class DefaultImpls {
      public static PPTipDialog.DialogCharacterSteps setCancelListener$default(CancelListenerSetter setter, Function1 listener, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setCancelListener");
         } else {
            // With bit 1 of mask set the listener is treated as omitted and becomes null; a
            // non-null handler throws before any call.
            if ((mask & 1) != 0) {
               listener = null;
            }

            return setter.setCancelListener(listener);
         }
      }
   }
}
