/*
 * Exposes material content state to the UI as LiveData and forwards select, move and scale-rotate
 * actions to a CutMaterialsManager. The constructor registers a CutContentListener built with this
 * view model on the manager. The static accessors give other classes write access to the private
 * LiveData fields, without generic types. onCleared detaches the listener and drops the manager,
 * after which the action methods do nothing.
 */
package com.huawei.hms.videoeditor.ui.preview;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.common.bean.DownloadStatusEvent;

import java.util.List;

public class CutContentViewModel extends AndroidViewModel {
    private final MutableLiveData<List<MaterialsCutContent>> contents = new MutableLiveData<>();

    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    private final MutableLiveData<Integer> progress = new MutableLiveData<>();

    private final MutableLiveData<DownloadStatusEvent> selectedContent = new MutableLiveData<>();

    private final MutableLiveData<PageState> pageState = new MutableLiveData<>();

    private CutMaterialsManager materialsManager;

    private CutMaterialsListener manageListener = new CutContentListener(this);

    public static MutableLiveData contentsOf(CutContentViewModel viewModel) {
        return viewModel.contents;
    }

    public static MutableLiveData progressOf(CutContentViewModel viewModel) {
        return viewModel.progress;
    }

    public static MutableLiveData loadingOf(CutContentViewModel viewModel) {
        return viewModel.loading;
    }

    public static MutableLiveData downloadStatusOf(CutContentViewModel viewModel) {
        return viewModel.selectedContent;
    }

    public static MutableLiveData pageStateOf(CutContentViewModel viewModel) {
        return viewModel.pageState;
    }

    /**
     * Only loading is handed out as read-only LiveData; the other getters return the mutable
     * objects.
     */
    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<DownloadStatusEvent> getSelectedContent() {
        return selectedContent;
    }

    public MutableLiveData<Integer> getProgress() {
        return progress;
    }

    public MutableLiveData<PageState> getPageState() {
        return pageState;
    }

    public MutableLiveData<List<MaterialsCutContent>> getContents() {
        return contents;
    }

    public void selectContent(final MaterialsCutContent content, final Integer position) {
        // The field is copied to a local so the null check and the call use one reference; a null
        // manager, as after onCleared, or a null content makes the call do nothing.
        CutMaterialsManager manager = this.materialsManager;
        if (manager != null && content != null) {
            manager.selectContent(content, position);
        }
    }

    public void moveContent(final int offsetX, final int offsetY, final MaterialsCutContent materialItem) {
        CutMaterialsManager manager = this.materialsManager;
        if (manager != null && materialItem != null) {
            manager.moveContent(offsetX, offsetY, materialItem);
        }
    }

    /**
     * currentScale and rotate go to the manager unchanged; no range is checked here.
     */
    public void changeContent(final int currentScale, final int rotate, final MaterialsCutContent materialItem) {
        CutMaterialsManager manager = this.materialsManager;
        if (manager != null && materialItem != null) {
            manager.changeContent(currentScale, rotate, materialItem);
        }
    }

    /**
     * init method.
     *
     * @param application application
     */
    public CutContentViewModel(@NonNull Application application) {
        super(application);
        // If getInstance returns null the listener is not registered and every action method does
        // nothing.
        materialsManager = CutMaterialsManager.getInstance(application);
        if (materialsManager != null) {
            materialsManager.setListener(manageListener);
        }
    }

    @Override
    public void onCleared() {
        // The listener is detached from the manager and this view model's own references are
        // cleared, after which every action method does nothing.
        super.onCleared();
        if (this.materialsManager != null) {
            this.materialsManager.setListener(null);
        }
        this.manageListener = null;
        this.materialsManager = null;
    }
}
