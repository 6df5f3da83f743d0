/*
 * Handles selection and click events from the animation item list of AnimationPanelFragment. It
 * reads and writes the fragment's selection state through the fragment's static accessors. A
 * selection redraws the old and new rows and may push the animation to the preview through the
 * view model. It then either runs the fragment's apply and cleared hooks for position 0, or
 * applies the material at the chosen position. A click locks further clicks and starts fetching
 * the material, either at once or after asking the cloud for its download URL through
 * DownloadCallback, which carries the old and new positions.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.animation.videoanimation;

import android.text.TextUtils;

import com.huawei.hms.videoeditor.sdk.materials.network.MaterialsCloudDataManager;
import com.huawei.hms.videoeditor.sdk.materials.network.request.MaterialsDownLoadEvent;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.preview.AnimationPanelViewModel;
import com.huawei.hms.videoeditor.ui.preview.MessageBuilder;

/**
 * Operation listener, click listener
 *
 */
class AnimationSelectListener implements AnimationItemAdapter.OnItemActionListener {

    /**
     * Owning panel; DownloadCallback also reaches the panel through this field.
     */
    final AnimationPanelFragment fragment;

    public AnimationSelectListener(AnimationPanelFragment animationPanelFragment) {
        this.fragment = animationPanelFragment;
    }

    @Override
    public void onItemSelected(int i, boolean z) {
        // Only a selected event (z true) is handled; a deselect does nothing.
        if (!z) {
            return;
        }
        // Without a selected asset the event is dropped before any state changes.
        if (AnimationPanelFragment.getSelectedAsset(this.fragment) == null) {
            return;
        }
        MessageBuilder.logInfo("initEvent:", i, "AnimationPanelFragment");
        AnimationPanelFragment animationPanelFragment = this.fragment;
        // Copies the adapter's current selection into the fragment first, so the comparison below
        // sees the previous row. Example: previous 1, tapped 3 makes the adapter select 3 and
        // redraw rows 1 and 3.
        AnimationPanelFragment.setSelectedPosition(animationPanelFragment,
                AnimationPanelFragment.getItemAdapter(animationPanelFragment).getSelectPosition());
        if (AnimationPanelFragment.getSelectedPosition(this.fragment) != i) {
            AnimationPanelFragment.getItemAdapter(this.fragment).setSelectPosition(i);
            // -1 means no row was selected before, so there is no old row to redraw.
            if (AnimationPanelFragment.getSelectedPosition(this.fragment) != -1) {
                AnimationPanelFragment.getItemAdapter(this.fragment).notifyItemChanged(AnimationPanelFragment.getSelectedPosition(this.fragment));
            }
            AnimationPanelFragment.getItemAdapter(this.fragment).notifyItemChanged(i);
        }
        // From here on the fragment's selected position is the tapped row.
        AnimationPanelFragment.setSelectedPosition(this.fragment, i);
        // Column 0 with content in slot 0, or column 1 with content in slot 1, locks clicks and
        // pushes the animation to the preview with that slot index; any other case re-enables
        // clicks.
        if (AnimationPanelFragment.getCategoryContents(this.fragment).get(0) != null && AnimationPanelFragment.getColumnIndex(this.fragment) == 0) {
            AnimationPanelFragment.getItemAdapter(this.fragment).setClickEnabled(false);
            AnimationPanelViewModel viewModel = AnimationPanelFragment.getViewModel(this.fragment);
            viewModel.updateAnimation(animationPanelFragment.previewModel, AnimationPanelFragment.getSelectedAsset(animationPanelFragment),
                    AnimationPanelFragment.getCategoryContents(this.fragment), 0);
        } else if (AnimationPanelFragment.getCategoryContents(this.fragment).get(1) == null || AnimationPanelFragment.getColumnIndex(this.fragment) != 1) {
            AnimationPanelFragment.getItemAdapter(this.fragment).setClickEnabled(true);
        } else {
            AnimationPanelFragment.getItemAdapter(this.fragment).setClickEnabled(false);
            AnimationPanelViewModel viewModel2 = AnimationPanelFragment.getViewModel(this.fragment);
            viewModel2.updateAnimation(animationPanelFragment.previewModel, AnimationPanelFragment.getSelectedAsset(animationPanelFragment),
                    AnimationPanelFragment.getCategoryContents(this.fragment), 1);
        }
        // Position 0 or lower applies the animation with that position, unlocks clicks and tells
        // the fragment the animation was cleared, without reading the material list.
        if (AnimationPanelFragment.getSelectedPosition(this.fragment) <= 0) {
            AnimationPanelFragment.applyAnimation(animationPanelFragment,
                    AnimationPanelFragment.getCategoryContents(animationPanelFragment),
                    AnimationPanelFragment.getSelectedPosition(this.fragment));
            AnimationPanelFragment.getItemAdapter(this.fragment).setClickEnabled(true);
            AnimationPanelFragment.onAnimationCleared(this.fragment);
            return;
        }
        // The material list is indexed by the same position as the adapter; a list with one entry
        // or none has no material to apply.
        if (AnimationPanelFragment.getMaterialsList(this.fragment) != null && AnimationPanelFragment.getMaterialsList(this.fragment).size() > 1) {
            MaterialsCutContent materialsCutContent = (MaterialsCutContent) AnimationPanelFragment.getMaterialsList(this.fragment)
                    .get(AnimationPanelFragment.getSelectedPosition(this.fragment));
            AnimationPanelFragment.applyMaterial(this.fragment, materialsCutContent);
        }
    }

    @Override
    public void onItemClick(int i) {
        // Clicks stay locked while the material is resolved; a null entry below and
        // DownloadCallback.onError unlock them again.
        AnimationPanelFragment.getItemAdapter(this.fragment).setClickEnabled(false);
        if (AnimationPanelFragment.getMaterialsList(this.fragment) != null && AnimationPanelFragment.getMaterialsList(this.fragment).size() > 1) {
            // The start time is stored on the fragment before any request begins.
            AnimationPanelFragment.setStartTime(this.fragment, System.currentTimeMillis());
            // The previous row is kept so a failed URL request can restore it.
            int b = AnimationPanelFragment.getItemAdapter(this.fragment).getSelectPosition();
            AnimationPanelFragment.getItemAdapter(this.fragment).setSelectPosition(i);
            MaterialsCutContent materialsCutContent = (MaterialsCutContent) AnimationPanelFragment.getMaterialsList(this.fragment).get(i);
            if (materialsCutContent != null) {
                // Without a download URL the content id is sent to MaterialsCloudDataManager
                // first, and DownloadCallback handles the answer.
                if (TextUtils.isEmpty(materialsCutContent.getDownloadUrl())) {
                    MaterialsDownLoadEvent materialsDownLoadEvent = new MaterialsDownLoadEvent();
                    materialsDownLoadEvent.setMaterialsId(materialsCutContent.getContentId());
                    MaterialsCloudDataManager.getDownLoadUrlById(materialsDownLoadEvent, new DownloadCallback(this, materialsCutContent, b, i));
                    return;
                }
                // With a URL the adapter marks the item as downloading and the view model
                // downloads it, given both the old and new positions.
                AnimationPanelFragment.getItemAdapter(this.fragment).addDownloadingContent(materialsCutContent);
                AnimationPanelFragment.getViewModel(this.fragment).downloadMaterial(b, i, materialsCutContent);
                return;
            }
            AnimationPanelFragment.getItemAdapter(this.fragment).setClickEnabled(true);
        }
    }
}
