/*
 * Extends the video editor's DraftInfo with an isEdit flag. cover copies the id, cover path, name,
 * create and update times, duration and size from another draft into this one and leaves isEdit
 * unchanged.
 */
package com.brivivel.tools.bean;

import com.huawei.hms.videoeditor.ui.api.DraftInfo;

public final class CustomDraftInfo extends DraftInfo {
    private boolean isEdit;

    public final boolean isEdit() { return this.isEdit; }


    public final void setEdit(boolean isEdit) { this.isEdit = isEdit; }

    public final void cover(DraftInfo item) {
        setDraftId(item.getDraftId());
        setDraftCoverPath(item.getDraftCoverPath());
        setDraftName(item.getDraftName());
        setDraftCreateTime(item.getDraftCreateTime());
        setDraftUpdateTime(item.getDraftUpdateTime());
        setDraftDuration(item.getDraftDuration());
        setDraftSize(item.getDraftSize());
    }
}
