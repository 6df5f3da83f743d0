// Stand-in for Huawei's video editor UI SDK (not served here): the editor's screen. The editor is
// not rebuilt; this plain screen says so and names the draft it was opened for. Back closes it.
package com.huawei.hms.videoeditor.ui.api;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class EditorStandInActivity extends Activity {
    static final String EXTRA_DRAFT_NAME = "draftName";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setPadding(48, 48, 48, 48);
        text.setTextSize(16);
        String draft = getIntent().getStringExtra(EXTRA_DRAFT_NAME);
        text.setText("视频编辑器（华为视频编辑服务）不在此环境中，无法编辑。" + (draft == null ? "" : "\n草稿：" + draft));
        setContentView(text);
    }
}
