/*
 * Holds the music library screen's state. It loads the music columns and 20-item pages of content
 * from the cloud material manager. It merges the local paths of earlier downloads into each page,
 * and it starts downloads whose progress and outcome arrive as DownloadStatusEvent values on
 * separate LiveData channels. The callback classes in this package reach the private fields
 * through the static accessors. The class can also check whether the next system alarm clock falls
 * within 500 ms of a given time.
 */
package com.huawei.hms.videoeditor.ui.preview;

import android.app.AlarmManager;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.videoeditor.sdk.materials.network.MaterialsCloudDataManager;
import com.huawei.hms.videoeditor.sdk.materials.network.request.MaterialsCutColumnEvent;
import com.huawei.hms.videoeditor.sdk.materials.network.request.MaterialsCutContentEvent;
import com.huawei.hms.videoeditor.sdk.materials.network.request.MaterialsDownloadResourceEvent;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.sdk.store.MaterialsLocalDataManager;
import com.huawei.hms.videoeditor.sdk.util.SmartLog;
import com.huawei.hms.videoeditor.ui.common.bean.DownloadStatusEvent;
import com.huawei.hms.videoeditor.ui.common.utils.ItemDividerUtils;

import java.util.ArrayList;
import java.util.List;

public class MusicLibraryViewModel extends AndroidViewModel {
    /**
     * Fetched lazily on the first call to isAlarmNear and reused afterwards.
     */
    private AlarmManager alarmManager;
    private final MutableLiveData<String> columnIdData = new MutableLiveData<>();
    private final MutableLiveData<String> contentIdData = new MutableLiveData<>();
    private final MutableLiveData<List<MaterialsCutContent>> cutContentsData = new MutableLiveData<>();
    /**
     * Receives the lists that fillLocalPaths produces after merging in the local paths.
     */
    private final MutableLiveData<List<MaterialsCutContent>> cutContentsResult = new MutableLiveData<>();
    /**
     * MusicDownloadListener posts here when a download succeeds, already exists or finishes
     * decompressing.
     */
    private final MutableLiveData<DownloadStatusEvent> downloadInfoData = new MutableLiveData<>();
    /**
     * MusicDownloadListener posts failed downloads here, with their local path cleared.
     */
    private final MutableLiveData<DownloadStatusEvent> downloadCompletedData = new MutableLiveData<>();
    private final MutableLiveData<DownloadStatusEvent> downloadProgressData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> flagData = new MutableLiveData<>();

    private MutableLiveData<Boolean> loadingFlag = new MutableLiveData<>();

    /**
     * Queried by fillLocalPaths for stored paths; the download listener also writes finished
     * content to it.
     */
    private final MaterialsLocalDataManager localDataManager = new MaterialsLocalDataManager();

    public MusicLibraryViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * These static accessors let callback classes in the same package post to the private LiveData
     * fields.
     */
    public static MutableLiveData getCutContentsOf(MusicLibraryViewModel viewModel) {
        return viewModel.cutContentsData;
    }

    public static MutableLiveData getContentIdOf(MusicLibraryViewModel viewModel) {
        return viewModel.contentIdData;
    }

    public static MutableLiveData getColumnIdOf(MusicLibraryViewModel viewModel) {
        return viewModel.columnIdData;
    }

    public static MutableLiveData getFlagOf(MusicLibraryViewModel viewModel) {
        return viewModel.flagData;
    }

    public static MutableLiveData getDownloadInfoOf(MusicLibraryViewModel viewModel) {
        return viewModel.downloadInfoData;
    }

    public static MaterialsLocalDataManager getLocalDataManagerOf(MusicLibraryViewModel viewModel) {
        return viewModel.localDataManager;
    }

    public static MutableLiveData getDownloadProgressOf(MusicLibraryViewModel viewModel) {
        return viewModel.downloadProgressData;
    }

    public static MutableLiveData getDownloadCompletedOf(MusicLibraryViewModel viewModel) {
        return viewModel.downloadCompletedData;
    }

    public MutableLiveData<List<MaterialsCutContent>> getCutContentsResult() {
        return cutContentsResult;
    }

    public void loadColumns() {
        List<String> list = new ArrayList<>();
        // A single fixed parent column id; the cloud manager returns its child columns to
        // MusicColumnCallback.
        list.add("110000000000000019");
        MaterialsCutColumnEvent materialsCutColumnEvent = new MaterialsCutColumnEvent();
        materialsCutColumnEvent.setColumnId(list);
        MaterialsCloudDataManager.getColumnsByFatherColumnId(materialsCutColumnEvent, new MusicColumnCallback(this));
    }

    public static void fillLocalPathsOf(MusicLibraryViewModel viewModel, List list) {
        viewModel.fillLocalPaths(list);
    }

    // Copies the local paths of already downloaded materials into the list and posts the result
    private void fillLocalPaths(List<MaterialsCutContent> list) {
        // This is a shallow copy: its elements are the same objects as in the input, so
        // setLocalPath below also changes the caller's items.
        List arrayList = new ArrayList(list);
        for (int i = 0; i < list.size(); i++) {
            // Each item is looked up by content id, and the index i matches in both lists. Items
            // with no stored record, or with an empty stored path, keep their current local path.
            MaterialsCutContent queryMaterialsCutContentById = this.localDataManager.queryMaterialsCutContentById(list.get(i).getContentId());
            if (queryMaterialsCutContentById != null && (!ItemDividerUtils.isEmpty(queryMaterialsCutContentById.getLocalPath()))) {
                MaterialsCutContent materialsCutContent = (MaterialsCutContent) arrayList.get(i);
                materialsCutContent.setLocalPath(queryMaterialsCutContentById.getLocalPath());
                arrayList.set(i, materialsCutContent);
            }
        }
        // The list is posted even when no item matched; an empty input posts an empty list.
        this.cutContentsResult.postValue(arrayList);
    }

    public void loadMaterials(String str, Integer num) {
        MaterialsCutContentEvent materialsCutContentEvent = new MaterialsCutContentEvent();
        materialsCutContentEvent.setColumnId(str);
        // The page number must not be null, since it is unboxed. Pages hold 20 items, so page 2
        // gives offset 40 and asks for items 40 to 59.
        materialsCutContentEvent.setOffset(num * 20);
        materialsCutContentEvent.setCount(20);
        MaterialsCloudDataManager.getMaterialsByColumnId(materialsCutContentEvent, new MusicContentCallback(this));
    }

    public void startDownload(int previousPosition, int position, int dataPosition, MaterialsCutContent materialsCutContent) {
        // The event records the three positions and the content, so that every later download
        // callback posts them back with the result.
        DownloadStatusEvent downloadStatusEvent = new DownloadStatusEvent();
        downloadStatusEvent.setPreviousPosition(previousPosition);
        downloadStatusEvent.setDataPosition(dataPosition);
        downloadStatusEvent.setPosition(position);
        downloadStatusEvent.setContentId(materialsCutContent.getContentId());
        downloadStatusEvent.setContent(materialsCutContent);
        // The request copies the content's URL, type, ids, names, checksum and encryption key. The
        // application is used as the context.
        MaterialsDownloadResourceEvent materialsDownloadResourceEvent = new MaterialsDownloadResourceEvent();
        materialsDownloadResourceEvent.setContentType(materialsCutContent.getType());
        materialsDownloadResourceEvent.setContext(getApplication());
        materialsDownloadResourceEvent.setUrl(materialsCutContent.getDownloadUrl());
        materialsDownloadResourceEvent.setContentId(materialsCutContent.getContentId());
        materialsDownloadResourceEvent.setContentName(materialsCutContent.getContentName());
        materialsDownloadResourceEvent.setCategoryName(materialsCutContent.getCategoryName());
        materialsDownloadResourceEvent.setCategoryId(materialsCutContent.getCategoryId());
        materialsDownloadResourceEvent.setChecksum(materialsCutContent.getChecksum());
        materialsDownloadResourceEvent.setEncryptionKey(materialsCutContent.getEncryptionKey());
        // Each download gets its own listener and its own event, so concurrent downloads don't
        // overwrite each other's state.
        MaterialsCloudDataManager.downloadResource(materialsDownloadResourceEvent, new MusicDownloadListener(this, downloadStatusEvent));
    }

    public MutableLiveData<List<MaterialsCutContent>> getCutContentsLiveData() {
        return this.cutContentsData;
    }

    public MutableLiveData<DownloadStatusEvent> getDownloadCompletedLiveData() {
        return this.downloadCompletedData;
    }

    public MutableLiveData<DownloadStatusEvent> getDownloadProgressLiveData() {
        return this.downloadProgressData;
    }

    public MutableLiveData<DownloadStatusEvent> getDownloadInfoLiveData() {
        return this.downloadInfoData;
    }

    public MutableLiveData<String> getContentIdLiveData() {
        return this.contentIdData;
    }

    public MutableLiveData<String> getColumnIdLiveData() {
        return this.columnIdData;
    }

    public MutableLiveData<Boolean> getFlagLiveData() {
        return this.flagData;
    }

    // True when the next alarm clock fires within 500 ms of the given time
    @RequiresApi(api = 23)
    public boolean isAlarmNear(long timeMillis) {
        if (this.alarmManager == null) {
            // "alarm" is the value of Context.ALARM_SERVICE.
            this.alarmManager = (AlarmManager)getApplication().getSystemService("alarm");
        }
        AlarmManager.AlarmClockInfo nextAlarmClock = this.alarmManager.getNextAlarmClock();
        if (nextAlarmClock != null) {
            // The difference is signed, and both bounds are inclusive. For an alarm at 10,000 ms,
            // a time of 9,700 gives 300 and returns true, while 9,400 gives 600 and returns false.
            long triggerTime = nextAlarmClock.getTriggerTime() - timeMillis;
            if (triggerTime >= -500 && triggerTime <= 500) {
                return true;
            }
            return false;
        }
        // When no alarm clock is set, the result is always false.
        SmartLog.i("MusicLibraryViewModel", "not setting an alarm");
        return false;
    }

    public MutableLiveData<Boolean> getLoadingLiveData() {
        return this.loadingFlag;
    }
}
