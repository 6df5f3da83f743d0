// Stand-in for Huawei's video editor UI SDK (not served here): a saved editor draft.
package com.huawei.hms.videoeditor.ui.api;

public class DraftInfo {
    private String draftId;
    private String draftCoverPath;
    private String draftName;
    private long draftCreateTime;
    private long draftUpdateTime;
    private long draftDuration;
    private long draftSize;

    public String getDraftId() {
        return draftId;
    }

    public void setDraftId(String draftId) {
        this.draftId = draftId;
    }

    public String getDraftCoverPath() {
        return draftCoverPath;
    }

    public void setDraftCoverPath(String draftCoverPath) {
        this.draftCoverPath = draftCoverPath;
    }

    public String getDraftName() {
        return draftName;
    }

    public void setDraftName(String draftName) {
        this.draftName = draftName;
    }

    public long getDraftCreateTime() {
        return draftCreateTime;
    }

    public void setDraftCreateTime(long draftCreateTime) {
        this.draftCreateTime = draftCreateTime;
    }

    public long getDraftUpdateTime() {
        return draftUpdateTime;
    }

    public void setDraftUpdateTime(long draftUpdateTime) {
        this.draftUpdateTime = draftUpdateTime;
    }

    public long getDraftDuration() {
        return draftDuration;
    }

    public void setDraftDuration(long draftDuration) {
        this.draftDuration = draftDuration;
    }

    public long getDraftSize() {
        return draftSize;
    }

    public void setDraftSize(long draftSize) {
        this.draftSize = draftSize;
    }
}
