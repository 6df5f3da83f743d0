/*
 * Screen for a recording feature: it shows a toolbar with a fixed title and a floating button, and
 * a click on that button goes through onClickView to onFloatingClick. Once a RecordService is
 * bound through serviceConnection, the callback reads the default display's width, height and
 * density and hands them to the service's init. It also keeps that service in recordService. Two
 * helpers compare the package of the top running task with the packages that answer the home
 * intent. The layout and toolbar color come from resources through the BaseActivity hooks.
 */
package com.android.mvideo.tools.ui.activity;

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
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.mvideo.tools.R;
import com.android.mvideo.tools.base.BaseActivity;
import com.android.mvideo.tools.service.RecordService;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class ScreenCaptureActivity extends BaseActivity {

    @BindView(R.id.mFloating)
    public FloatingActionButton mFloating;
    private static final int REQUEST_CODE_PROJECTION = 101;
    private static final int REQUEST_CODE_STORAGE = 102;
    private static final int REQUEST_CODE_AUDIO = 103;

    private MediaProjection mediaProjection;
    private MediaProjectionManager projectionManager;
    private TextView titleView;
    private RecordService recordService;

    @Override
    public int getLayoutId() {
        return R.layout.activity_screen_capture;
    }

    @Override
    public String getTitleText() {
        return "屏幕录制";
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void initViews() {

    }

    @OnClick(R.id.mFloating)
    public void onClickView(View v) {
        // Switching on the view id lets other clickable views share this handler; in the binding,
        // only mFloating is wired to it.
        switch (v.getId()) {
            case R.id.mFloating:
                onFloatingClick();
                break;
        }
    }

    private void onFloatingClick() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * The binder is cast to RecordService.RecordBinder, so this connection fits only a service
     * that returns that binder type; any other binder makes the cast throw ClassCastException.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // Fills displayMetrics from the default display; for example, a 1080 by 2340 screen at
            // 440 dpi leads to init(1080, 2340, 440).
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            RecordService.RecordBinder recordBinder = (RecordService.RecordBinder) service;
            recordService = recordBinder.getService();
            recordService.init(displayMetrics.widthPixels, displayMetrics.heightPixels, displayMetrics.densityDpi);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private boolean isHomeInForeground() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);

        // Only the single most recent task is requested, and its top activity's package is tested
        // against the launcher list, so true means a home screen is on top.
        return getHomePackages().contains(runningTaskInfos.get(0).topActivity.getPackageName());
    }

    private List<String> getHomePackages() {
        List<String> homePackages = new ArrayList<>();
        PackageManager packageManager = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // MATCH_DEFAULT_ONLY keeps only activities that accept the default category, so each entry
        // is a launcher handling ACTION_MAIN with CATEGORY_HOME; a package appears once per such
        // activity.
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resolveInfos) {
            homePackages.add(resolveInfo.activityInfo.packageName);
        }

        return homePackages;
    }

    @Override
    public int getToolbarColor() {
        // Resolved from resources on each call, so the toolbar follows the app's primary color.
        return getResources().getColor(R.color.colorPrimary);
    }
    private void prepareCapture() {

    }

}
