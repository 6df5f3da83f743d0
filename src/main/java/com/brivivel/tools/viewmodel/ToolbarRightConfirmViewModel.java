/*
 * Holds a result path and several Void event LiveData fields for a toolbar screen. Only
 * confirmEvent has a getter and a trigger method; the other fields are public and have no methods
 * of their own here.
 */
package com.brivivel.tools.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ToolbarRightConfirmViewModel extends ViewModel {

    public MutableLiveData<String> resultPath = new MutableLiveData<>();
    public MutableLiveData<Void> backEvent = new MutableLiveData<>();
    public MutableLiveData<Void> saveEvent = new MutableLiveData<>();
    public MutableLiveData<Void> shareEvent = new MutableLiveData<>();
    public MutableLiveData<Void> deleteEvent = new MutableLiveData<>();
    public MutableLiveData<Void> previewEvent = new MutableLiveData<>();
    public MutableLiveData confirmEvent = new MutableLiveData();

    public MutableLiveData getConfirmEvent() {
        return confirmEvent;
    }

    public void triggerConfirm() {
        // Setting null still notifies active observers, because an event with no payload is
        // signalled by the change alone.
        getConfirmEvent().setValue(null);
    }

}
