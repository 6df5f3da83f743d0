package com.brivivel.tools.bean;

import java.io.Serializable;

/**
 * One platform of the link-extraction banner: its name and the name of its icon drawable.
 */
public class VideoAnalysisResponseBean implements Serializable {
    private String icon;
    private String name;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
