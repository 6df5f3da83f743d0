// Stand-in for Huawei's video editor UI SDK (not served here): the editor host. The editor itself
// (a whole editing engine) is not rebuilt. Starting it (start mode 1) records a new draft (id,
// name, times) in the app's files and opens a plain screen (EditorStandInActivity) that says the
// editor isn't here; opening a draft (start mode 2) opens that screen for it. getDraftList returns
// the recorded drafts, newest first; deleteDrafts removes them. The export callback is kept as the
// app registers it (no editor, so no export ever ends).
package com.huawei.hms.videoeditor.ui.api;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MediaApplication {
    private static final MediaApplication INSTANCE = new MediaApplication();

    private MediaExportCallBack exportCallBack;

    public static MediaApplication getInstance() {
        return INSTANCE;
    }

    public void launchEditorActivity(Context context, VideoEditorLaunchOption option) {
        String draftId = option == null ? null : option.getDraftId();
        if (option != null && option.getStartMode() == VideoEditorLaunchOption.START_MODE_NEW) {
            List<DraftInfo> drafts = getDraftList();
            DraftInfo draft = new DraftInfo();
            draft.setDraftId(UUID.randomUUID().toString());
            draft.setDraftName("草稿" + (drafts.size() + 1));
            draft.setDraftCreateTime(System.currentTimeMillis());
            draft.setDraftUpdateTime(draft.getDraftCreateTime());
            drafts.add(0, draft);
            save(drafts);
            draftId = draft.getDraftId();
        }
        Intent intent = new Intent(context, EditorStandInActivity.class).putExtra(EditorStandInActivity.EXTRA_DRAFT_NAME, name(draftId));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void setOnMediaExportCallBack(MediaExportCallBack callBack) {
        exportCallBack = callBack;
    }

    /** The recorded drafts, newest first. */
    public List<DraftInfo> getDraftList() {
        List<DraftInfo> drafts = new ArrayList<>();
        File file = file();
        if (file == null || !file.isFile()) {
            return drafts;
        }
        try {
            JSONArray array = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                DraftInfo draft = new DraftInfo();
                draft.setDraftId(item.getString("id"));
                draft.setDraftName(item.optString("name"));
                draft.setDraftCreateTime(item.optLong("createTime"));
                draft.setDraftUpdateTime(item.optLong("updateTime"));
                drafts.add(draft);
            }
        } catch (IOException | JSONException e) {
            return drafts;
        }
        return drafts;
    }

    public void deleteDrafts(List<String> draftIds) {
        List<DraftInfo> drafts = getDraftList();
        drafts.removeIf(draft -> draftIds.contains(draft.getDraftId()));
        save(drafts);
    }

    private String name(String draftId) {
        for (DraftInfo draft : getDraftList()) {
            if (draft.getDraftId().equals(draftId)) {
                return draft.getDraftName();
            }
        }
        return null;
    }

    private void save(List<DraftInfo> drafts) {
        File file = file();
        if (file == null) {
            return;
        }
        try {
            JSONArray array = new JSONArray();
            for (DraftInfo draft : drafts) {
                array.put(new JSONObject().put("id", draft.getDraftId()).put("name", draft.getDraftName())
                        .put("createTime", draft.getDraftCreateTime()).put("updateTime", draft.getDraftUpdateTime()));
            }
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), array.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            android.util.Log.w("MediaApplication", "drafts not saved", e);
        }
    }

    /** The drafts' file in the files of the app running, or null before it runs. */
    private File file() {
        Application application;
        try {
            application = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
        return application == null ? null : new File(application.getFilesDir(), "video_editor/drafts.json");
    }
}
