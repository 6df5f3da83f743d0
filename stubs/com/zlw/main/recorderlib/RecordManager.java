/*
 * Stand-in for ZlwAudioRecorder's RecordManager (not served here): the members the app calls at
 * start-up, the recorder set up with its application and the folder recordings go to.
 */
package com.zlw.main.recorderlib;

import android.app.Application;

public class RecordManager {

    private static final RecordManager INSTANCE = new RecordManager();

    private Application context;
    private boolean showLog;
    private String recordDir;

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, boolean showLog) {
        this.context = application;
        this.showLog = showLog;
    }

    public void changeRecordDir(String recordDir) {
        this.recordDir = recordDir;
    }

    public String getRecordDir() {
        return recordDir;
    }
}
