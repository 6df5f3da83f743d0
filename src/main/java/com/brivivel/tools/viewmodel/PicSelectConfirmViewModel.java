/*
 * Holds picture-selection state: the current list of chosen LocalMedia items and a clear signal
 * that sets null to notify observers. toastMessage and confirmEvent are public fields with no
 * methods of their own here.
 */
package com.brivivel.tools.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PicSelectConfirmViewModel extends ViewModel {

    public MutableLiveData<String> toastMessage = new MutableLiveData<>();
    public MutableLiveData<Void> confirmEvent = new MutableLiveData<>();
    public MutableLiveData clearEvent = new MutableLiveData();

    public MutableLiveData getClearEvent() {
        return clearEvent;
    }

    public MutableLiveData<List<LocalMedia>> selectedMedia = new MutableLiveData<>();

    public MutableLiveData<List<LocalMedia>> getSelectedMedia() {
        return selectedMedia;
    }

    public void triggerClear() {
        getClearEvent().setValue(null);
    }

    public void updateSelectedMedia(List<LocalMedia> mediaList) {
        // Replaces the whole list rather than editing it, and notifies active observers with this
        // same list reference; setValue must be called on the main thread.
        getSelectedMedia().setValue(mediaList);
    }
}
