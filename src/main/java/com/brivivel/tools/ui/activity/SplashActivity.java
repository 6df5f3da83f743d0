/*
 * Runs the app's launch screen: while a stored counter is at most 2 it shows a privacy dialog,
 * otherwise it starts the ad engine straight away. onClick sets up the ad engine, analytics,
 * Python, a media scan and the voice recorder before starting the engine. An InitTTStatusEvent
 * from EventBus decides whether a splash ad is loaded or the app moves on. The main screen is
 * opened and this activity finished when the ad callback fires, when a 10 second fallback expires,
 * or on resume while the ad is showing. The handler holds that fallback and is cleared in
 * exitSplash and onDestroy.
 */
package com.brivivel.tools.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.splashscreen.SplashScreen;

import ad.gdt.AdEngine;
import ad.gdt.AdManagerHolder;

import kotlin.Unit;

import com.chaquo.python.Python;
import com.chaquo.python.android.AndroidPlatform;
import com.mantu.gdt.ad.GdtUtils;
import com.mantu.gdt.ad.SplashADView;
import com.brivivel.tools.base.BaseActivity;
import com.brivivel.tools.databinding.ActivitySplashBinding;
import com.brivivel.tools.dialog.PrivacyProtocolDialog;
import com.brivivel.tools.event.InitTTStatusEvent;

import com.zlw.main.recorderlib.RecordManager;

import java.io.File;

import analytics.AnalyticsTracker;

import navigation.ActivityNavigator;

import org.greenrobot.eventbus.Subscribe;

import app.util3.AppInitializer;
import app.util3.TestModeHelper;

public class SplashActivity extends BaseActivity<ActivitySplashBinding> implements View.OnClickListener {

    /**
     * Created during construction on the main thread, so posted fallbacks run there.
     */
    public Handler handler = new Handler();
    public AdEngine adManager = AdManagerHolder.INSTANCE.getEngine("gdt");
    public SplashADView splashAd;
    public final String TAG = "SplashActivity";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // installSplashScreen has to come before super.onCreate so the androidx splash screen is
        // set up before the base activity builds its view.
        SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onExtrasReady() {
    }

    @NonNull
    @Override
    public ActivitySplashBinding inflateBinding(@NonNull LayoutInflater inflater) {
        return ActivitySplashBinding.inflate(inflater);
    }

    @Override
    public void initData() {
        // The counter defaults to 1; values 1 and 2 show the privacy dialog, while 3 or more go
        // straight to the ads.
        int counter = (int) AppInitializer.get("SHOW_PRIVACY_PROTOCOL_1", 1);
        if (counter > 2) {
            startAdLoading();
        } else {
            showPrivacyDialog();
        }
    }

    public final void showPrivacyDialog() {
        // The activity itself is passed to the dialog; as a View.OnClickListener, its onClick runs
        // initSdks and then startAdLoading.
        PrivacyProtocolDialog.Companion.newInstance(this).show(getSupportFragmentManager(), "privacyProtocolDialog");
    }

    public final void initSdks() {
        adManager.init();
        AnalyticsTracker.INSTANCE.init(getApplicationContext());
        // Python start-up and the media scan each swallow exceptions so a failure in one does not
        // stop the steps after it.
        try {
            initPython();
        } catch (Exception e) {
        }
        try {
            scanMediaStorage();
        } catch (Exception e) {
        }
        initVoiceEngine();
    }

    public final void loadSplashAd() {
        GdtUtils.INSTANCE.setEnabled(true);
        splashAd = new SplashADView(this);
        mBinding.mSplashAD.addView(splashAd);
        String appId;
        String tokenId;
        String appKey = "YOUR_APP_KEY";
        String placementId = "YOUR_PLACEMENT_ID";
        if (TestModeHelper.isTestMode()) {
            appId = "";
            tokenId = "";
        } else {
            appId = "YOUR_APP_ID";
            tokenId = "YOUR_TOKEN_ID";
        }
        // Any callback result ends the splash through exitSplash, which still waits while the ad
        // is showing.
        splashAd.load(appId, appKey, placementId, tokenId, 4000, this::onAdCallback);
        // Fallback: leave the splash screen if the ad never finishes
        handler.postDelayed(this::skipSplash, 10 * 1000);
    }

    /**
     * The Boolean outcome is ignored; every result leads to the same exit.
     */
    private Unit onAdCallback(Boolean aBoolean) {
        exitSplash();
        return null;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe
    public void onInitTT(InitTTStatusEvent event) {
        // EventBus may deliver on the posting thread, so the result is moved to the UI thread
        // before views or the ad are touched.
        runOnUiThread(() -> onTtInitResult(event));
    }

    private void onTtInitResult(InitTTStatusEvent event) {
        if (event.getStatus()) {
            loadSplashAd();
        } else {
            exitSplash();
        }
    }

    @Override
    public void onClick(View v) {
        initSdks();
        startAdLoading();
    }

    public final void startAdLoading() {
        adManager.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the ad view is still showing when the activity resumes, the app goes straight on to
        // the main screen.
        if (isAdShowing()) {
            skipSplash();
        }
    }

    public final boolean isAdShowing() {
        return splashAd != null && splashAd.isShowing();
    }

    /**
     * The isFinishing check stops the delayed fallback from navigating a second time after another
     * path has already finished the activity.
     */
    public final void skipSplash() {
        if (!isFinishing()) {
            ActivityNavigator.navigateToMain(SplashActivity.this);
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public boolean isBackInterceptEnabled() {
        return true;
    }

    @Override
    public void onDestroy() {
        if (splashAd != null) {
            splashAd.release();
        }
        super.onDestroy();
        // Removes the pending 10 second fallback so it cannot fire after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns without navigating while the ad is showing; otherwise it cancels the fallback first
     * so skipSplash cannot navigate again.
     */
    public final void exitSplash() {
        if (isAdShowing()) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        ActivityNavigator.navigateToMain(SplashActivity.this);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public final void initPython() {
        // Python.start may only run once per process, hence the isStarted check.
        if (!Python.isStarted()) {
            Python.start(new AndroidPlatform(getApplication()));
        }
    }

    public final void scanMediaStorage() {
        // Requests a media scan of the external storage root through a broadcast with a file URI.
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + Environment.getExternalStorageDirectory()));
        sendBroadcast(scanIntent);
    }

    public final void initVoiceEngine() {
        RecordManager recorder = RecordManager.getInstance();
        recorder.init(getApplication(), false);
        // Recordings go to a voice folder in the app cache, created if absent, and the recorder is
        // pointed at it.
        File dir = new File(getCacheDir().getPath(), "voice");
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        recorder.changeRecordDir(dir.getPath());
    }

}
