package com.brivivel.tools.bean;

/**
 * One entry of the Mine tab's menu grid: its text, icon, the item's background and what it does.
 */
public class MineMenuInfo {
    private String name;
    private Integer icon;
    private Integer background;
    private MenuToolsType type;

    public MineMenuInfo(String name, Integer icon, Integer background, MenuToolsType type) {
        this.name = name;
        this.icon = icon;
        this.background = background;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public Integer getIcon() {
        return icon;
    }

    public Integer getBackground() {
        return background;
    }

    public MenuToolsType getType() {
        return type;
    }
}
