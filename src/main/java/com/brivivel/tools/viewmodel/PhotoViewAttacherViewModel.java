/*
 * Holds two LiveData signals, reset and dismiss, for observers to react to. Each trigger method
 * sets a null value, so the value carries nothing and only the change notification matters.
 */
package com.brivivel.tools.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class PhotoViewAttacherViewModel extends AndroidViewModel {

    public MutableLiveData resetEvent = new MutableLiveData<>();
    public MutableLiveData dismissEvent = new MutableLiveData<>();

    public PhotoViewAttacherViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData getResetEvent() {
        return resetEvent;
    }

    public MutableLiveData getDismissEvent() {
        return dismissEvent;
    }

    public void triggerReset() {
        // setValue must be called on the main thread; active observers are notified even though
        // the value stays null.
        getResetEvent().setValue(null);
    }

    public void triggerDismiss() {
        getDismissEvent().setValue(null);
    }

}
