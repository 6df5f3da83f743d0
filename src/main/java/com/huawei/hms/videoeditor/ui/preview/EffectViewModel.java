/*
 * Adds, removes and replaces timed effects on the editor's effect lanes and holds material-list
 * state for the effect picker. Editor, timeline and main lane are fetched from EditorManager on
 * each call, and each editing method returns null or false when one is missing. Material lists are
 * requested through MaterialManager, whose callback is a ContentsListenerAdapter that posts into
 * contents and progress.
 */
package com.huawei.hms.videoeditor.ui.preview;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.lane.HVEEffectLane;
import com.huawei.hms.videoeditor.sdk.lane.HVELane;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.sdk.util.LaneSizeCheckUtils;
import com.huawei.hms.videoeditor.ui.common.EditorManager;

import java.util.List;

public class EffectViewModel extends ViewModel {
    private MutableLiveData<List<MaterialsCutContent>> contents = new MutableLiveData<>();

    private MutableLiveData<MaterialsCutContent> selectedContent = new MutableLiveData<>();

    public MutableLiveData<Boolean> loadingState = new MutableLiveData<>();

    private MutableLiveData<Integer> progress = new MutableLiveData<>();

    public MutableLiveData<Boolean> editing = new MutableLiveData<>();

    private MaterialManager materialManager;

    private ContentsCallback listener = new ContentsListenerAdapter(this);

    public EffectViewModel() {
        materialManager = new MaterialManager();
        materialManager.setContentsCallback(listener);
    }

    public static MutableLiveData contentsOf(EffectViewModel viewModel) {
        return viewModel.contents;
    }

    public static MutableLiveData progressOf(EffectViewModel viewModel) {
        return viewModel.progress;
    }

    /**
     * Places a 3000 ms effect at start on a free effect lane for that span, then trims its end to
     * the main lane's end; for start 8000 and a main lane ending at 9500 the effect runs 8000 to
     * 9500.
     */
    public HVEEffect addEffect(MaterialsCutContent content, long start) {
        if (content == null) {
            return null;
        }
        HuaweiVideoEditor editor = EditorManager.getInstance().getEditor();
        HVELane hveLane = EditorManager.getInstance().getMainLane();
        if (editor == null || hveLane == null) {
            return null;
        }
        // 3秒  3000
        long end = start + 3000;
        HVEEffectLane effectLan = LaneSizeCheckUtils.getSpecialFreeLan(editor, start, end);
        if (effectLan == null) {
            return null;
        }
        HVEEffect.Options options = new HVEEffect.Options(content.getContentName(), content.getContentId(), content.getLocalPath());
        HVEEffect effect = effectLan.appendEffect(options, start, 3000L);
        if (effect == null) {
            return null;
        }
        // Math.min keeps the effect from outlasting the main lane; when the lane ends later, the
        // 3000 ms end is kept.
        effect.setEndTime(Math.min(hveLane.getEndTime(), end));
        return effect;
    }

    public MutableLiveData<List<MaterialsCutContent>> getContents() {
        return contents;
    }

    public MutableLiveData<Integer> getProgress() {
        return progress;
    }

    public MutableLiveData<MaterialsCutContent> getSelectedContent() {
        return selectedContent;
    }

    public MutableLiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    public void selectContent(MaterialsCutContent content) {
        selectedContent.postValue(content);
    }

    public boolean removeEffect(HVEEffect effect) {
        if (effect == null) {
            return false;
        }
        HVETimeLine timeline = EditorManager.getInstance().getTimeLine();
        HuaweiVideoEditor editor = EditorManager.getInstance().getEditor();
        if (timeline == null || editor == null) {
            return false;
        }
        // The lane and the position within it are both read from the effect itself.
        HVEEffectLane hveEffect = timeline.getEffectLane(effect.getLaneIndex());
        if (hveEffect == null) {
            return false;
        }
        boolean result = hveEffect.removeEffect(effect.getIndex());
        // The seek renders the current time again whether or not removal succeeded.
        editor.seekTimeLine(timeline.getCurrentTime());
        return result;
    }

    /**
     * With no old effect this falls back to addEffect at start; otherwise start is ignored and the
     * new effect takes the old one's lane, index, start time and duration, so an old effect
     * spanning 2000 to 5000 gives a replacement starting at 2000 and lasting 3000.
     */
    public HVEEffect replaceEffect(HVEEffect effect, MaterialsCutContent content, long start) {
        if (content == null) {
            return null;
        }
        // 旧的滤镜不存么
        if (effect == null) {
            return addEffect(content, start);
        }
        HuaweiVideoEditor editor = EditorManager.getInstance().getEditor();
        HVETimeLine timeline = EditorManager.getInstance().getTimeLine();
        if (editor == null || timeline == null) {
            return null;
        }
        int index = effect.getIndex();
        int lane = effect.getLaneIndex();
        if (index < 0 || lane < 0) {
            return null;
        }
        HVEEffectLane hveEffect = timeline.getEffectLane(lane);
        if (hveEffect == null) {
            return null;
        }
        long startTime = effect.getStartTime();
        long endTime = effect.getEndTime();
        HVEEffect.Options options = new HVEEffect.Options(content.getContentName(), content.getContentId(), content.getLocalPath());
        return hveEffect.replaceEffect(options, index, startTime, endTime - startTime);
    }

    public MutableLiveData<Boolean> getEditing() {
        return editing;
    }

    /**
     * Nothing is returned; results reach contents and progress through the adapter registered in
     * the constructor.
     */
    public void loadMaterials(String id) {
        materialManager.loadContents(id);
    }

    @Override
    public void onCleared() {
        // Drops the manager and listener references; loadMaterials must not be called afterwards.
        super.onCleared();
        materialManager = null;
        listener = null;
    }
}
