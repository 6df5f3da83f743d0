// Stand-in for Huawei's video editor UI SDK (not served here): the editor host. The editor itself
// is not rebuilt: launching it shows a Toast saying it is not available here, and as it never ran
// it has saved no drafts.
package com.huawei.hms.videoeditor.ui.api;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class MediaApplication {
    private static final MediaApplication INSTANCE = new MediaApplication();

    private MediaExportCallBack exportCallBack;

    public static MediaApplication getInstance() {
        return INSTANCE;
    }

    public void launchEditorActivity(Context context, VideoEditorLaunchOption option) {
        Log.w("MediaApplication", "video editor SDK not available here");
        Toast.makeText(context, "The video editor SDK is not available here", Toast.LENGTH_SHORT).show();
    }

    public void setOnMediaExportCallBack(MediaExportCallBack callBack) {
        exportCallBack = callBack;
    }

    public List<DraftInfo> getDraftList() {
        return new ArrayList<>();
    }

    public void deleteDrafts(List<String> draftIds) {
    }
}
