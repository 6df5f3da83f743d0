/*
 * Reacts to a string pushed to this observer. When the string exactly matches the host's
 * result_empty text, it shows a short toast with that text, hides the content layout and hides the
 * loading indicator. Any other value is ignored, including null or empty.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.texts.texttemplate.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.utils.ToastUtils;

class EmptyResultObserver implements Observer {
    final TextTemplatePanelFragment panel;

    public EmptyResultObserver(TextTemplatePanelFragment textTemplatePanelFragment) {
        this.panel = textTemplatePanelFragment;
    }

    @Override
    public void onChanged(Object value) {
        String emptyResultInfo = (String) value;
        // The isEmpty check keeps a null value from reaching equals. The match is exact text
        // against the localized resource, so any other message does nothing.
        if (!TextUtils.isEmpty(emptyResultInfo) && emptyResultInfo.equals(TextTemplatePanelFragment.getHostActivity(panel).getString(R.string.result_empty))) {
            ToastUtils.makeText(TextTemplatePanelFragment.getHostContext(panel), TextTemplatePanelFragment.getAppContext(panel).getString(R.string.result_empty), Toast.LENGTH_SHORT).show();
            TextTemplatePanelFragment.getContentLayout(panel).setVisibility(View.GONE);
            TextTemplatePanelFragment.getLoadingIndicator(panel).hide();
        }
    }
}
