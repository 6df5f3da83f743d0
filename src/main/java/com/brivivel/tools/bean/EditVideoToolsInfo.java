package com.brivivel.tools.bean;

/**
 * One entry of the edit tab's tools grid: its title, icon (drawable id) and type.
 */
public class EditVideoToolsInfo {
    private final String title;
    private final int icon;
    private final String type;

    public EditVideoToolsInfo(String title, int icon, String type) {
        this.title = title;
        this.icon = icon;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public String getType() {
        return type;
    }
}
