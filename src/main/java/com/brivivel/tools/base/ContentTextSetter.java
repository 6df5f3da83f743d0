/*
 * First builder step; null or empty text hides the tip content view.
 */
package com.brivivel.tools.base;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ContentTextSetter {
   @NotNull
   PPTipDialog.DialogCharacterSteps setContentText(@Nullable String text);
}
