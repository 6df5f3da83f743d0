package com.brivivel.tools.bean;

/**
 * One voice effect in the voice changer's grid: its name, AiSound effect type, icon and whether it
 * is the chosen one.
 */
public class VoiceChangeInfo {
    private String name;
    private int type;
    private int icon;
    private boolean isSelect;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
