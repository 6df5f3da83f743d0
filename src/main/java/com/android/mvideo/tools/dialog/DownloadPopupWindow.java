/*
 * Popup pairing a circular progress view with a text label. Each constructor calls initView after
 * the base constructor to fill both view fields by id, and setProgress writes one integer to both.
 */
package com.android.mvideo.tools.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.mvideo.tools.R;
import com.android.mvideo.tools.widget.CircleProgressView;

import razerdp.basepopup.BasePopupWindow;

public class DownloadPopupWindow extends BasePopupWindow {

    private CircleProgressView circleView;
    private TextView progressText;

    public DownloadPopupWindow(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        this.circleView = (CircleProgressView) ʽʽ(R.id.circle_view);
        this.progressText = (TextView) ʽʽ(R.id.tv_progress);
    }

    @Override
    public View ʻ() {
        return ﹳ(R.layout.dialog_download_video);
    }

    /**
     * Passes the value unchanged: setProgress(42) sets the circle to 42 and the label to the fixed
     * prefix plus "42%". A null field is skipped without affecting the other.
     */
    public void setProgress(int progress) {
        if (circleView != null) {
            circleView.setProgress(progress);
        }
        if (progressText != null) {
            progressText.setText("处理中" + progress + "%");
        }
    }

    public DownloadPopupWindow(Context context, boolean z) {
        super(context, z);
        initView();
    }

    public DownloadPopupWindow(Context context, int i, int i1) {
        super(context, i, i1);
        initView();
    }
}
