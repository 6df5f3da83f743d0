/*
 * Immutable value holder: the constructor sets all four offsets once and the getters only return
 * them, so receivers cannot change an instance.
 */
package com.brivivel.tools.bean;

/**
 * A scroll change: the new and the old scroll offsets.
 */
public class ScrollChangedInfo {
    private final int l;
    private final int t;
    private final int oldl;
    private final int oldt;

    /**
     * Arguments are stored in the order given, so callers must pass the new pair before the old
     * pair.
     */
    public ScrollChangedInfo(int l, int t, int oldl, int oldt) {
        this.l = l;
        this.t = t;
        this.oldl = oldl;
        this.oldt = oldt;
    }

    public int getL() {
        return l;
    }

    public int getT() {
        return t;
    }

    public int getOldl() {
        return oldl;
    }

    public int getOldt() {
        return oldt;
    }
}
