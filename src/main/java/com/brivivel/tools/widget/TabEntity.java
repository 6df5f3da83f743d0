package com.brivivel.tools.widget;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * One tab of the bottom bar: its title and its icon when selected and not.
 */
public class TabEntity implements CustomTabEntity {

    public String title;
    public int selectedIcon;
    public int unSelectedIcon;

    /** A tab with a title only (icons hidden). */
    public TabEntity(String title) {
        this(title, 0, 0);
    }

    public TabEntity(String title, int unSelectedIcon, int selectedIcon) {
        this.title = title;
        this.unSelectedIcon = unSelectedIcon;
        this.selectedIcon = selectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
