/*
 * Handles the music column request for a MusicLibraryViewModel. On success it looks for one fixed
 * column id and posts that column's contents, or an empty-result message when the column has none.
 * On error it posts a formatted message to the column-id LiveData.
 */
package com.huawei.hms.videoeditor.ui.preview;

import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.videoeditor.sdk.materials.network.MaterialsCallBackListener;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutColumn;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutColumnResp;
import com.huawei.hms.videoeditor.ui.R;

import java.util.List;

/**
 * Music column listener
 */
class MusicColumnCallback implements MaterialsCallBackListener {
    final MusicLibraryViewModel viewModel;

    public MusicColumnCallback(MusicLibraryViewModel musicLibraryViewModel) {
        this.viewModel = musicLibraryViewModel;
    }

    @Override
    public void onFinish(Object result) {
        // The result must be a MaterialsCutColumnResp; any other type throws ClassCastException.
        MaterialsCutColumnResp resp = (MaterialsCutColumnResp) result;
        List<MaterialsCutColumn> materialsCutColumnList = resp.getMaterialsCutColumnList();
        if (materialsCutColumnList != null && materialsCutColumnList.size() > 0) {
            for (int i = 0; i < materialsCutColumnList.size(); i++) {
                MaterialsCutColumn column = materialsCutColumnList.get(i);
                // Only the first matching column is used, since the return stops the scan. If no
                // column matches, or the list is null or empty, nothing is posted at all.
                if (column.getColumnId().equals("110000000000000019")) {
                    if (column.getContents() != null && column.getContents().size() > 0) {
                        MusicLibraryViewModel.getCutContentsOf(viewModel).postValue(column.getContents());
                    } else {
                        // Empty results go to the content-id LiveData as a localized string, not
                        // to the contents LiveData.
                        MusicLibraryViewModel.getContentIdOf(viewModel).postValue(viewModel.getApplication().getString(R.string.result_empty));
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void onError(Exception exception) {
        MutableLiveData<String> liveData = MusicLibraryViewModel.getColumnIdOf(viewModel);
        MessageBuilder.postError(viewModel.getApplication(), R.string.result_illegal, liveData, exception, "MusicLibraryViewModel");
    }

    @Override
    public void onUpdate(Object result) {
        MaterialsCutColumnResp resp = (MaterialsCutColumnResp) result;
    }
}
