/*
 * Step of the tip dialog builder that stores the confirm listener, which both the side and the
 * centered confirm buttons call with the checkbox state.
 */
package com.brivivel.tools.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ConfirmListenerSetter {
   @NotNull
   PPTipDialog.DialogCharacterSteps setConfirmListener(@Nullable Function1<? super Boolean, Unit> listener);

   public static final class DefaultImpls {
      public static PPTipDialog.DialogCharacterSteps setConfirmListener$default(ConfirmListenerSetter setter, Function1 listener, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setConfirmListener");
         } else {
            if ((mask & 1) != 0) {
               // Mask bit 1 means the listener was omitted and becomes null, so a confirm click
               // only dismisses the dialog.
               listener = null;
            }

            return setter.setConfirmListener(listener);
         }
      }
   }
}
