package com.brivivel.tools.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * The screen recorder's service, bound by ScreenCaptureActivity, which hands it the screen's size
 * and density for the recording. Only what the activity calls is here: it starts no recording
 * (its startRecording does nothing yet), so the service records nothing.
 */
public class RecordService extends Service {

    public int width;
    public int height;
    public int dpi;

    private final RecordBinder binder = new RecordBinder();

    public class RecordBinder extends Binder {
        public RecordService getService() {
            return RecordService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setScreenSize(int width, int height, int dpi) {
        this.width = width;
        this.height = height;
        this.dpi = dpi;
    }
}
