/*
 * Stand-in for Huawei Scan Kit's RemoteView (not served here): the camera scanning view. There is
 * no camera preview here, so it shows nothing and reports no code; pictures are decoded through
 * ScanUtil.
 */
package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

public class RemoteView extends FrameLayout {

    public interface OnResultCallback {
        void onResult(HmsScan[] result);
    }

    public interface OnErrorCallback {
        void onError(int errorCode);
    }

    private RemoteView(Context context) {
        super(context);
    }

    public void setOnResultCallback(OnResultCallback callback) {
    }

    public void setOnErrorCallback(OnErrorCallback callback) {
    }

    public void pauseContinuouslyScan() {
    }

    public void resumeContinuouslyScan() {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public static class Builder {
        private Context context;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setFormat(int format) {
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context);
        }
    }
}
