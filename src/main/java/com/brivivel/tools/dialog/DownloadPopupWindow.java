/*
 * Shows download progress in a popup as a circular progress view and a text label, both driven by
 * one percentage.
 */
package com.brivivel.tools.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivivel.tools.R;
import com.brivivel.tools.widget.CircleProgressView;

import razerdp.basepopup.BasePopupWindow;

import app.util3.CommonUtils;

public class DownloadPopupWindow extends BasePopupWindow {
    public CircleProgressView progressView;
    public TextView progressText;

    /**
     * Each constructor calls initViews right after super, so the two view fields are looked up in
     * the content that onCreateContentView builds.
     */
    public DownloadPopupWindow(Context context) {
        super(context);
        initViews();
    }

    public DownloadPopupWindow(Context context, boolean delayInit) {
        super(context, delayInit);
        initViews();
    }

    public DownloadPopupWindow(Context context, int width, int height) {
        super(context, width, height);
        initViews();
    }

    /**
     * 初始化控件
     */
    public final void initViews() {
        progressView = (CircleProgressView) findViewById(R.id.m);
        progressText = (TextView) findViewById(R.id.q7);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.a0);
    }

    /**
     * 设置下载进度
     * @param progress 进度百分比
     */
    public void setProgress(int progress) {
        // Each view is updated only if initViews found it, so a missing id leaves that part
        // unchanged instead of throwing.
        if (progressView != null) {
            progressView.setProgress(progress);
        }
        if (progressText != null) {
            // The label is the string resource prefix followed by the number and a percent sign,
            // so 42 gives the prefix then 42%.
            progressText.setText(CommonUtils.getAppContext().getString(R.string.J3) + progress + "%");
        }
    }
}
