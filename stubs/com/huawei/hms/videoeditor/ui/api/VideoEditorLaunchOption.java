// Stand-in for Huawei's video editor UI SDK (not served here): how the editor is opened (start
// mode 1: new edit, 2: open the draft given by its id).
package com.huawei.hms.videoeditor.ui.api;

public class VideoEditorLaunchOption {
    public static final int START_MODE_NEW = 1;

    private final int startMode;
    private final String draftId;

    private VideoEditorLaunchOption(int startMode, String draftId) {
        this.startMode = startMode;
        this.draftId = draftId;
    }

    public int getStartMode() {
        return startMode;
    }

    public String getDraftId() {
        return draftId;
    }

    public static class Builder {
        private int startMode;
        private String draftId;

        public Builder setStartMode(int startMode) {
            this.startMode = startMode;
            return this;
        }

        public Builder setDraftId(String draftId) {
            this.draftId = draftId;
            return this;
        }

        public VideoEditorLaunchOption build() {
            return new VideoEditorLaunchOption(startMode, draftId);
        }
    }
}
