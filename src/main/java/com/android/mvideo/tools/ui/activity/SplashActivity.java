/*
 * Startup screen that puts a privacy prompt first, then an update check, then a splash ad, and
 * finally routes to the main screen. Unless SHOW_PRIVACY_PROTOCOL is stored as false (it defaults
 * to true), the privacy dialog is built with this activity, whose onClick starts the SDKs and the
 * update check; otherwise the check starts at once. A non-null update response is written to the
 * database, and then the ad loads with a 15-second timeout on the shared handler. A failed check
 * goes straight to the main screen.
 */
package com.android.mvideo.tools.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.View;

import butterknife.BindView;

import com.android.mvideo.tools.MYApplication;
import com.android.mvideo.tools.R;
import com.android.mvideo.tools.base.BaseActivity;
import com.android.mvideo.tools.bean.UpdateResponseBean;
import com.android.mvideo.tools.db.AppDataBase;
import com.android.mvideo.tools.widget.SplashADView;
import com.chaquo.python.Python;
import com.chaquo.python.android.AndroidPlatform;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;

import dao.UpdateDao;

import dialog.PrivacyDialogProvider;

import presenter.UpdatePresenter;

import contract.UpdateView;

import common.AppIds;
import common.AppStore;
import common.DeviceInfo;
import common.SpHelper;

import voice.VoiceManager;

import annotation.Nullable2;
import annotation.NonNull2;

import router.ActivityRouter;

import callback.FetchCallback;

public class SplashActivity extends BaseActivity
    implements UpdateView, View.OnClickListener, FetchCallback<Object> {


  @BindView(R.id.mSplashAD) public SplashADView mSplashAD;

  private final String TAG = "SplashActivity";
  private UpdatePresenter presenter = new UpdatePresenter();
  /**
   * One handler carries the ad timeout; onAdLoaded and onDestroy clear it with
   * removeCallbacksAndMessages(null), which drops every message pending on it.
   */
  private Handler handler = new Handler();

  @Override public int getLayoutId() {
    return R.layout.activity_splash;
  }

  @Override public void initData() {

  }

  @Override public boolean interceptBackPressed() {
    return true;
  }

  @Override public void initViews() {
    // The view is attached before any path can call checkUpdate, so the presenter can deliver
    // onUpdateResponse or onLoadFailed here.
    presenter.attachView(this);
    boolean shouldShowPrivacy = (boolean) SpHelper.get("SHOW_PRIVACY_PROTOCOL", Boolean.TRUE);
    if (shouldShowPrivacy) {
      showPrivacyDialog();
    } else {
      startUpdateCheck();
    }
  }

  private void startUpdateCheck() {
    presenter.checkUpdate();
  }

  private void showPrivacyDialog() {
    PrivacyDialogProvider.builder.build(this)
        .show(getSupportFragmentManager(), "privacyProtocolDialog");
  }

  @Override public void onClick(View v) {
    initSdks();
    startUpdateCheck();
  }

  private void initSdks() {
    initUmeng();
    // The Python start and the media scan are each wrapped, so a failure in either does not stop
    // the later SDK setup or the update check.
    try {
      startPython();
    } catch (Exception e) {
      // startup goes on without it
    }
    initAdSdk();
    try {
      scanMediaStorage();
    } catch (Exception e) {
      // startup goes on without it
    }
    initVoiceCache();
  }

  private void startPython() {
    // Start is skipped when the runtime is already up, for example when the splash is created
    // again in the same process.
    if (!Python.isStarted()) {
      Python.start(new AndroidPlatform(getApplication()));
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    handler.removeCallbacksAndMessages(null);
  }

  @Override public void onResume() {
    super.onResume();
    // After an ad click, returning here continues to the main screen only for non-APK ads; APK ads
    // are left to onAdDismissed. The isFinishing check prevents a second route.
    if (mSplashAD.isClick()) {
      if (!mSplashAD.isApk()) {
        if(!isFinishing()){
          jumpToMain();
        }
      }
    }
  }

  @Override public void onUpdateResponse(UpdateResponseBean responseBean) {
    // A null response still loads the ad; only a non-null one replaces the stored update data and
    // sets the share URL.
    if (responseBean != null) {
      MYApplication application = MYApplication.getInstance();
      AppDataBase database = application.getDatabase();
      if (database != null) {
        UpdateDao dao = database.getUpdateDao();
        if (dao != null) {
          dao.delete();
          dao.insert(responseBean);
        }
      }
      AppIds.shareUrl = responseBean.getShareUrl();
    }
    loadSplashAd();
  }

  @Override public void onLoadFailed(@Nullable2 Integer statusCode, @Nullable2 String msg) {
    jumpToMain();
  }

  private void loadSplashAd() {
    // This activity is passed for both arguments, so it receives the fetch callbacks and the ad
    // events.
    mSplashAD.loadAD(this, this);
    // Timeout of 15 * 1000 = 15000 ms.
    handler.postDelayed(() -> onAdTimeout(), 15 * 1000);
  }

  @Override public void onTokenError(@NonNull2 String msg, int code) {

  }

  @Override public void onApiError(@NonNull2 String msg, int code) {

  }

  @Override public void onAdLoaded(Object data) {
    // Cancels the pending 15-second timeout, so a loaded ad is not cut short.
    handler.removeCallbacksAndMessages(null);
  }

  @Override public void onProgress(int progress) {

  }

  @Override public void onFetchSuccess(Object data) {

  }

  @Override public void onFetchFailed(String msg, int code) {
    // A failed fetch takes the same route as a timeout.
    onAdTimeout();
  }

  private void onAdTimeout() {
    // The isFinishing check stops a late timeout from routing again after another path has already
    // finished the activity.
    if (!isFinishing()) {
      jumpToMain();
    }
  }

  private void jumpToMain() {
    ActivityRouter.route(this);
    finish();
    // Runs after finish, so leaving the splash fades instead of using the default window
    // animation.
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }

  @Override public void onAdDismissed() {
    // Routes in every case except a clicked non-APK ad; that case is handled by onResume when the
    // user comes back.
    if (!mSplashAD.isClick() || mSplashAD.isApk()) {
      jumpToMain();
    }
  }

  private void initAdSdk() {
    GDTADManager.getInstance().initWith(getApplicationContext(), "YOUR_GDT_APP_ID");
    GlobalSetting.setChannel(DeviceInfo.getChannel());
  }

  private void initUmeng() {
    String channel = DeviceInfo.getUmengChannel();
    UMConfigure.init(getApplication(), "YOUR_UMENG_APPKEY", channel, UMConfigure.DEVICE_TYPE_PHONE,
        "");
    UMConfigure.setLogEnabled(false);
    UMConfigure.setEncryptEnabled(true);
    //设置页面统计自动收集模式, 开发者无需添加页面统计的代码
    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    UMConfigure.setProcessEvent(true);
    // The session continue interval is 40 * 1000 = 40000 ms.
    MobclickAgent.setSessionContinueMillis(40 * 1000);
    // The OAID arrives through a callback and is saved under UMENG_OAID when it is ready.
    UMConfigure.getOaid(this, oaid -> {
      AppStore.putString("UMENG_OAID", oaid);
    });
  }

  private void scanMediaStorage() {
    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
        Uri.parse("file://" + Environment.getExternalStorageDirectory())));
  }

  private void initVoiceCache() {
    VoiceManager voiceManager = VoiceManager.getInstance();
    voiceManager.init(getApplication(), false);

    File cacheDir = getCacheDir();
    File voiceDir = new File(cacheDir.getPath(), "voice");
    // mkdirs is attempted only when the path is not already a directory.
    if (!voiceDir.isDirectory()) {
      voiceDir.mkdirs();
    }
    voiceManager.setCacheDir(voiceDir.getPath());
  }
}
