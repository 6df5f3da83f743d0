/*
 * Holds the chroma-key settings of one visible asset for the editing screen and writes them into
 * that asset's chroma-key effect. setAsset finds or creates the effect and reads its color,
 * strength and shadow back into fields. Each setter stores one field, pushes all three values
 * through applyChromaKey, then redraws the frame at the current timeline position through
 * refreshTimeline. The effect reference, the three int fields and the asset LiveData are the
 * shared state; visible and enabled are plain flags for observers.
 */
package com.huawei.hms.videoeditor.ui.preview;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.videoeditor.HVEEditorLibraryApplication;
import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEVisibleAsset;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.effect.impl.ChromaKeyEffect;
import com.huawei.hms.videoeditor.sdk.materials.network.MaterialsConstant;
import com.huawei.hms.videoeditor.sdk.util.FileUtil;
import com.huawei.hms.videoeditor.ui.common.EditorManager;

import java.io.File;

public class ChromaKeyViewModel extends AndroidViewModel {
    /**
     * Starts false, as enabled does; both are changed with postValue, so their setters may be
     * called off the main thread.
     */
    private MutableLiveData<Boolean> visible;

    private MutableLiveData<Boolean> enabled;

    /**
     * Effect of the current asset; null until loadChromaKeyEffect finds or creates one, and reset
     * to null when setAsset receives a different asset.
     */
    private ChromaKeyEffect chromaKeyEffect;

    /**
     * Packed as 0xAARRGGBB; only the red, green and blue bytes reach the effect.
     */
    private int color;
    /**
     * Cached copies of the effect's "strenth" and "shadow" values, kept so each setter can resend
     * all three settings together.
     */
    private int strength;

    private int shadow;

    private MutableLiveData<HVEAsset> asset;

    public ChromaKeyViewModel(@NonNull Application application) {
        super(application);
        visible = new MutableLiveData<>(false);
        enabled = new MutableLiveData<>(false);
        asset = new MutableLiveData<>();
    }

    /**
     * Every setter resends color, strength and shadow together, so the effect always gets the full
     * set, then redraws the current frame.
     */
    public void setColor(int color) {
        this.color = color;
        applyChromaKey(this.color, this.strength, this.shadow);
        refreshTimeline();
    }


    public void setVisible(boolean isVisible) {
        visible.postValue(isVisible);
    }

    public void setEnabled(boolean isEnabled) {
        enabled.postValue(isEnabled);
    }

    public MutableLiveData<Boolean> getVisible() {
        return visible;
    }

    public MutableLiveData<Boolean> getEnabled() {
        return enabled;
    }

    public int getStrength() {
        return strength;
    }

    public int getShadow() {
        return shadow;
    }

    public MutableLiveData<HVEAsset> getAsset() {
        return asset;
    }

    public void setAsset(HVEAsset asset) {
        // The effect is reloaded only for a different non-null asset; the same asset is just
        // posted again. Color, strength and shadow are read back from the effect.
        if (asset != null && this.asset.getValue() != asset) {
            chromaKeyEffect = null;
            // The cast requires an HVEVisibleAsset; any other HVEAsset subtype throws
            // ClassCastException here.
            boolean result = loadChromaKeyEffect((HVEVisibleAsset) asset);
            if (!result) {
                return;
            }
            if (chromaKeyEffect != null) {
                this.strength = (chromaKeyEffect.getIntVal("strenth"));
                this.shadow = (chromaKeyEffect.getIntVal("shadow"));
                // The three channel bytes are packed under a full alpha byte; for example R 0x12,
                // G 0x34 and B 0x56 give 0xff123456.
                this.color = 0xff000000 | ((chromaKeyEffect.getIntVal("colorR") & 0xff) << 16)
                    | ((chromaKeyEffect.getIntVal("colorG") & 0xff) << 8)
                    | (chromaKeyEffect.getIntVal("colorB") & 0xff);
            } else {
                // No effect was obtained, so strength and shadow go back to 0 while color keeps
                // its previous value.
                this.strength = 0;
                this.shadow = 0;
            }
        }

        // Posted in every case, including a repeated or null asset; a null asset leaves the loaded
        // effect and the fields unchanged.
        this.asset.postValue(asset);
    }

    /**
     * Returns false only for a null asset; otherwise true, even when no ChromaKeyEffect results,
     * in which case the field is not assigned.
     */
    private boolean loadChromaKeyEffect(HVEVisibleAsset hveVisibleAsset) {
        if (hveVisibleAsset == null) {
            return false;
        }
        HVEEffect.HVEEffectType type = HVEEffect.HVEEffectType.CHROMAKEY;
        // An existing first CHROMAKEY effect of the right class is reused, so repeated loads do
        // not append more effects.
        if (hveVisibleAsset.getEffectsWithType(type).size() > 0 && hveVisibleAsset.getEffectsWithType(type).get(0) instanceof ChromaKeyEffect) {
            chromaKeyEffect = (ChromaKeyEffect) hveVisibleAsset.getEffectsWithType(type).get(0);
        } else {
            // Otherwise the bundled "chroma" assets are copied to the default materials path and
            // an effect built from its chroma_key path is appended as the only one of its type.
            String path = MaterialsConstant.DEFAULT_PATH;
            FileUtil.copyFilesFromAssets(HVEEditorLibraryApplication.getContext(), "chroma", path);
            HVEEffect chromaAsset = hveVisibleAsset.appendEffectUniqueOfType(new HVEEffect.Options("色度抠图", "", path + File.separator + "chroma_key"), type);
            if (chromaAsset instanceof ChromaKeyEffect) {
                chromaKeyEffect = (ChromaKeyEffect) chromaAsset;
            }
        }
        return true;
    }

    public void setShadow(int shadow) {
        this.shadow = shadow;
        applyChromaKey(this.color, this.strength, this.shadow);
        refreshTimeline();
    }

    public void setStrength(int strength) {
        this.strength = strength;
        applyChromaKey(this.color, this.strength, this.shadow);
        refreshTimeline();
    }


    /**
     * 刷新当前位置的素材
     */
    public void refreshTimeline() {
        // Does nothing when either the timeline or the editor is missing; otherwise the frame at
        // the current time is rendered again with the new values.
        HVETimeLine timeLine = EditorManager.getInstance().getTimeLine();
        HuaweiVideoEditor editor = EditorManager.getInstance().getEditor();
        if (timeLine != null && editor != null) {
            editor.refresh(timeLine.getCurrentTime());
        }
    }

    /**
     * Update the set by passing parameters
     */
    public void applyChromaKey(int currentColor, int strength, int shadow) {
        // The effect is loaded lazily from the asset held in the LiveData; a null value there
        // makes the load fail and the call return.
        if (chromaKeyEffect == null) {
            boolean result = loadChromaKeyEffect((HVEVisibleAsset) asset.getValue());
            if (!result) {
                return;
            }
        }
        // Read once into a local; it stays null if loading produced no ChromaKeyEffect.
        ChromaKeyEffect chromaKeyEffect = this.chromaKeyEffect;
        if (chromaKeyEffect == null) {
            return;
        }
        // Channels are split back out of the packed color; 0xff123456 gives R 0x12, G 0x34 and B
        // 0x56, and the alpha byte is dropped.
        int colorR = (currentColor & 0x00ff0000) >> 16;
        int colorG = (currentColor & 0x0000ff00) >> 8;
        int colorB = (currentColor & 0x000000ff);
        chromaKeyEffect.setIntVal("colorR", colorR);
        chromaKeyEffect.setIntVal("colorG", colorG);
        chromaKeyEffect.setIntVal("colorB", colorB);
        chromaKeyEffect.setIntVal("shadow", shadow);
        // The key "strenth" matches the one setAsset reads, so the value round-trips.
        chromaKeyEffect.setIntVal("strenth", strength);
    }
}
