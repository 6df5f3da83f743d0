/*
 * Shows a screen-capture screen with a toolbar, a title and a floating button that calls
 * startRecording. When a RecordService binding connects through serviceConnection, the service is
 * kept in recordService and given the current display's width, height and density.
 * getHomePackageNames and isHomeTopActivity together check whether a launcher app owns the top
 * running task.
 */
package com.brivivel.tools.ui.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util3.CommonUtils;

import com.brivivel.tools.R;
import com.brivivel.tools.base.BaseActivity;
import com.brivivel.tools.databinding.ActivityScreenCaptureBinding;
import com.brivivel.tools.service.RecordService;

import java.util.ArrayList;
import java.util.List;

public class ScreenCaptureActivity extends BaseActivity<ActivityScreenCaptureBinding> {

    /**
     * Request codes for the capture permission, audio recording and overlay permission results.
     */
    public static final int REQUEST_CAPTURE_PERMISSION = 101;
    public static final int REQUEST_RECORD_AUDIO = 102;
    public static final int REQUEST_OVERLAY_PERMISSION = 103;

    public MediaProjectionManager projectionManager;
    public MediaProjection mediaProjection;
    public RecordService recordService;
    public TextView titleView2;

    /**
     * Display metrics are read when the service connects, so the service gets the size and density
     * at bind time rather than at activity creation; a disconnect leaves recordService as it was.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            recordService = ((RecordService.RecordBinder) iBinder).getService();
            recordService.setScreenSize(dm.widthPixels, dm.heightPixels, dm.densityDpi);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    @NonNull
    @Override
    public ActivityScreenCaptureBinding inflateBinding(@NonNull LayoutInflater inflater) {
        return ActivityScreenCaptureBinding.inflate(inflater);
    }

    @Override
    public int getToolbarColor() {
        return getResources().getColor(R.color.o);
    }

    @Override
    public String getTitleText() {
        return CommonUtils.getAppContext().getString(R.string.H4);
    }

    @Override
    public void onExtrasReady() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {
        // The click goes through onCaptureButtonClick, which ignores the view and calls
        // startRecording.
        mBinding.floatingButton.setOnClickListener(view -> onCaptureButtonClick(view));
    }

    private void onCaptureButtonClick(View view) {
        startRecording();
    }

    public final void startRecording() {
    }

    /**
     * Collects the package of each activity that resolves ACTION_MAIN with CATEGORY_HOME under
     * MATCH_DEFAULT_ONLY; a package with several matching activities appears once per activity,
     * and with no match the list is empty.
     */
    public final List<String> getHomePackageNames() {
        List<String> homePackageNames = new ArrayList<>();
        PackageManager pm = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resolveInfos) {
            homePackageNames.add(resolveInfo.activityInfo.packageName);
        }
        return homePackageNames;
    }

    /**
     * Asks for at most one running task and compares its top activity's package with the launcher
     * list; if no task comes back, get(0) throws IndexOutOfBoundsException.
     */
    public final boolean isHomeTopActivity() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        String topActivityPackageName = runningTaskInfos.get(0).topActivity.getPackageName();
        List<String> homePackageNames = getHomePackageNames();
        return homePackageNames.contains(topActivityPackageName);
    }

    public final void prepareCapture() {
    }

}
