package com.brivivel.tools.bean;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One filter in the picture filter row, and whether it is the chosen one.
 */
public final class PicFilterInfo {
    private final JImageFilter type;
    private final boolean isSelect;

    public PicFilterInfo(JImageFilter type, boolean isSelect) {
        this.type = type;
        this.isSelect = isSelect;
    }

    /**
     * Bit 1 of mask set means the caller left out isSelect, which then defaults to false.
     */
    public PicFilterInfo(JImageFilter type, boolean isSelect, int mask, DefaultConstructorMarker marker) {
        this(type, (mask & 2) == 0 && isSelect);
    }

    public JImageFilter getType() {
        return type;
    }
}
