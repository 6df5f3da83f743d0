/*
 * Holds three LiveData values for the edit menu: the primary menu entry, the secondary menu entry
 * and the mute state. setMuteState uses postValue, so it can be called off the main thread.
 * Observers receive the value later on the main thread.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class EditMenuViewModel extends ViewModel {
    private MutableLiveData<EditMenuBean> primaryMenu = new MutableLiveData<>();
    
    private MutableLiveData<EditMenuBean> secondaryMenu = new MutableLiveData<>();
    
    private MutableLiveData<Boolean> muteState = new MutableLiveData<>();
    
    public void setMuteState(boolean muteState) {
        this.muteState.postValue(muteState);
    }
    
    public MutableLiveData<EditMenuBean> getPrimaryMenu() {
        return primaryMenu;
    }
    
    public MutableLiveData<EditMenuBean> getSecondaryMenu() {
        return secondaryMenu;
    }
    
    public MutableLiveData<Boolean> getMuteState() {
        return muteState;
    }
}
