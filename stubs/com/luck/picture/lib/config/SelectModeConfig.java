// Stand-in for PictureSelector v3 (not served): one pick, or several up to setMaxSelectNum.
package com.luck.picture.lib.config;

public final class SelectModeConfig {

    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
}
