package com.brivivel.tools.bean;

/**
 * One entry of the sticker grid; type picks its row layout in PasterSelectorAdapter (1 a
 * sticker picture, 2 the gallery picker, 3 the text sticker).
 */
public class PasterSelecterBaseResponseBean {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
