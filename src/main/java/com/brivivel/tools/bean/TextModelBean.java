/*
 * Mutable style holder read and written only through its accessors; every field starts at zero
 * until set, so a fresh instance has size 0, colour 0, outline 0 and spacing 0.0.
 */
package com.brivivel.tools.bean;

/**
 * The style of a subtitle: text size, colour, outline colour and letter spacing.
 */
public class TextModelBean {
    private float textSize;
    private int textColor;
    private int textOutline;
    /**
     * Spacing is a double while the size is a float, so passing it to a float parameter needs an
     * explicit narrowing cast.
     */
    private double textSpace;

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextOutline() {
        return textOutline;
    }

    public void setTextOutline(int textOutline) {
        this.textOutline = textOutline;
    }

    public double getTextSpace() {
        return textSpace;
    }

    public void setTextSpace(double textSpace) {
        this.textSpace = textSpace;
    }
}
