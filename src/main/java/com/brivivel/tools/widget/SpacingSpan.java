package com.brivivel.tools.widget;

import android.text.style.ScaleXSpan;

/**
 * Widens the characters it covers by the given factor: TextSpacing puts it on the spaces it inserts
 * between letters.
 */
public class SpacingSpan extends ScaleXSpan {

    public SpacingSpan(float proportion) {
        super(proportion);
    }
}
