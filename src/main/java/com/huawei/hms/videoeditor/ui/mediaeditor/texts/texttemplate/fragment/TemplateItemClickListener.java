/*
 * Handles taps on a template grid. A click records a start time and the previous selection, then
 * selects the tapped cell. If the item already carries a download URL, it downloads at once;
 * otherwise it asks the cloud data manager for one and hands the reply to TemplateUrlCallback. The
 * toggle path flips selection and updates the edit view model's selected template and its cancel
 * flag.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.texts.texttemplate.fragment;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.sdk.materials.network.MaterialsCallBackListener;
import com.huawei.hms.videoeditor.sdk.materials.network.MaterialsCloudDataManager;
import com.huawei.hms.videoeditor.sdk.materials.network.request.MaterialsDownLoadEvent;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.preview.TemplateListAdapter;

class TemplateItemClickListener implements TemplateListAdapter.ItemSelectionListener {
    final TextTemplateItemFragment fragment;

    public TemplateItemClickListener(TextTemplateItemFragment textTemplateItemFragment) {
        this.fragment = textTemplateItemFragment;
    }

    @Override
    public void onTemplateClick(int position) {
        TextTemplateItemFragment.setStartTime(this.fragment, System.currentTimeMillis());
        // The previous selection must be stored before it is overwritten, because the download
        // request and the URL error path both read it back.
        TextTemplateItemFragment.setPreviousPosition(fragment, TextTemplateItemFragment.getAdapter(this.fragment).getSelectedPosition());
        TextTemplateItemFragment.getAdapter(this.fragment).setSelectedPosition(position);

        // Adapter positions index the fragment's template list directly, and each entry is cast to
        // MaterialsCutContent.
        MaterialsCutContent item = (MaterialsCutContent) TextTemplateItemFragment.getTemplateList(this.fragment).get(position);
        // Fetch the download URL first when the item does not carry one
        if (TextUtils.isEmpty(item.getDownloadUrl())) {
            MaterialsDownLoadEvent event = new MaterialsDownLoadEvent();
            event.setMaterialsId(item.getContentId());
            // The callback carries this listener, the item and the position, so the asynchronous
            // reply can reach the fragment and the right cell.
            MaterialsCallBackListener callback = new TemplateUrlCallback(this, item, position);
            MaterialsCloudDataManager.getDownLoadUrlById(event, callback);
        } else {
            TextTemplateItemFragment.getAdapter(this.fragment).addDownloadMaterial(item);
            // The download receives both the previous and the tapped positions along with the
            // item.
            TextTemplateItemFragment.getTemplateViewModel(this.fragment).downloadTemplate(TextTemplateItemFragment.getPreviousPosition(this.fragment), position, item);
        }
    }

    @Override
    public void onTemplateSelectToggle(int position) {
        int preSelectedPosition = TextTemplateItemFragment.getAdapter(this.fragment).getSelectedPosition();
        // Example: cell 3 is selected and cell 3 is tapped, so true is posted, the selection
        // becomes -1 and cell 3 is redrawn. preSelectedPosition keeps its old value, so the next
        // branch cannot also run.
        if (preSelectedPosition == position) {
            TextTemplateItemFragment.getEditViewModel(fragment).getSelectionCancelled().postValue(true);
            TextTemplateItemFragment.getAdapter(this.fragment).setSelectedPosition(-1);
            TextTemplateItemFragment.getAdapter(fragment).notifyItemChanged(position);
        }
        // Example: cell 3 is selected and cell 5 is tapped, so cells 3 and 5 are redrawn and item
        // 5 becomes the selected template with cancel set to false. With no prior selection, only
        // the new cell is redrawn.
        if (preSelectedPosition != position) {
            TextTemplateItemFragment.getAdapter(this.fragment).setSelectedPosition(position);
            if (preSelectedPosition != RecyclerView.NO_POSITION) {
                TextTemplateItemFragment.getAdapter(fragment).notifyItemChanged(preSelectedPosition);
            }
            TextTemplateItemFragment.getAdapter(fragment).notifyItemChanged(position);

            TextTemplateItemFragment.getEditViewModel(fragment).setSelectedTemplate((MaterialsCutContent) TextTemplateItemFragment.getTemplateList(this.fragment).get(position));
            TextTemplateItemFragment.getEditViewModel(fragment).getSelectionCancelled().postValue(false);
        }
    }
}
