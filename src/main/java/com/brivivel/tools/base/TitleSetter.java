/*
 * Builder step setting the dialog title; null is accepted.
 */
package com.brivivel.tools.base;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TitleSetter {
   @NotNull
   PPTipDialog.DialogCharacterSteps setTitle(@Nullable String title);
}
