/*
 * Filters a page of music materials by minimum SDK version and hands the remaining ones to the
 * view model for local-path lookup. The has-next-page flag is posted first, whatever the filter
 * leaves, so paging state still updates when the page ends up empty. In that case an empty-result
 * message is posted instead. Errors become a message on the column-id LiveData.
 */
package com.huawei.hms.videoeditor.ui.preview;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.videoeditor.sdk.materials.network.MaterialsCallBackListener;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContentResp;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.utils.ItemDividerUtils;

import java.util.List;

/**
 * Music content listener
 */
class MusicContentCallback implements MaterialsCallBackListener {
    final MusicLibraryViewModel viewModel;

    public MusicContentCallback(MusicLibraryViewModel musicLibraryViewModel) {
        this.viewModel = musicLibraryViewModel;
    }

    @Override
    public void onFinish(Object result) {
        MaterialsCutContentResp resp = (MaterialsCutContentResp) result;
        List<MaterialsCutContent> materialList = resp.getContentList();
        // Drop materials that need a newer SDK than this one
        for (int i = 0; i < materialList.size(); i++) {
            MaterialsCutContent item = materialList.get(i);
            String minVersion = item.getMinSDKVer();
            String nowVersion = "1.1.0.305";
            // An item stays when either version string is empty or compareVersion returns anything
            // other than 1; only a result of exactly 1 removes it.
            if (TextUtils.isEmpty(minVersion) || TextUtils.isEmpty(nowVersion) || ItemDividerUtils.compareVersion(minVersion, nowVersion) != 1) {
                continue;
            }
            materialList.remove(item);
            // Removal shifts later items left, so stepping back stops the next one from being
            // skipped. In [A, B, C], removing B at index 1 moves C to index 1, and i-- makes the
            // loop check index 1 again.
            i--;
        }
        MusicLibraryViewModel.getFlagOf(viewModel).postValue(resp.getHasNextPage());
        if (materialList.size() > 0) {
            MusicLibraryViewModel.fillLocalPathsOf(viewModel, materialList);
        } else {
            MusicLibraryViewModel.getContentIdOf(viewModel).postValue(viewModel.getApplication().getString(R.string.result_empty));
        }
    }

    @Override
    public void onError(Exception exception) {
        MutableLiveData<String> liveData = MusicLibraryViewModel.getColumnIdOf(viewModel);
        MessageBuilder.postError(viewModel.getApplication(), R.string.result_illegal, liveData, exception, "MusicLibraryViewModel");
    }

    @Override
    public void onUpdate(Object result) {
        MaterialsCutContentResp resp = (MaterialsCutContentResp) result;
    }
}
