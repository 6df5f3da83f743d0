package com.brivivel.tools.bean;

import java.util.List;

/**
 * The notice bar of the edit page: its lead text and the notices that scroll after it.
 */
public final class NoticeInfo {
    private String intoText;
    private List<NoticeItemInfo> list;

    public final String getIntoText() {
        return this.intoText;
    }

    public final void setIntoText(String intoText) {
        this.intoText = intoText;
    }

    public final List<NoticeItemInfo> getList() {
        return this.list;
    }

    public final void setList(List<NoticeItemInfo> list) {
        this.list = list;
    }
}
