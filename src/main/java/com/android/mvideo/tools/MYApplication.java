/*
 * Application singleton that sets up app-wide services when the process starts. It builds the
 * shared OkHttp-backed ApiClient, registers the video player and builds the Room database. It also
 * initializes the third-party SDKs in one of two modes, chosen by the stored
 * "SHOW_PRIVACY_PROTOCOL" flag. onCreate stores the static instance first and AppStore next, so
 * later steps such as the OAID callback can rely on them. Other code reaches the ApiClient, Gson
 * and database through getInstance(). The ApiClient and database fields stay null until onCreate
 * has run their init steps.
 */
package com.android.mvideo.tools;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.multidex.MultiDexApplication;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import com.android.mvideo.tools.db.AppDataBase;
import com.chaquo.python.Python;
import com.chaquo.python.android.AndroidPlatform;
import com.google.gson.Gson;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import network.ApiClient;

import utils.DeviceInfo;
import utils.AppStore;
import utils.LibInitializer;
import utils.SpHelper;
import utils.ToastUtils;

import player.PlayerManager;
import player.VideoPlayerRegistry;

import voice.VoiceManager;

import startup.StartupTask;

public class MYApplication extends MultiDexApplication {

    private static final String TAG = "MYApplication";
    /**
     * Assigned in onCreate, so getInstance() returns null before the framework has created the
     * application.
     */
    private static MYApplication instance;
    private ApiClient apiClient;
    private Gson gson;
    private AppDataBase database;


    public static MYApplication getInstance() {
        return instance;
    }

    /**
     * Both the connect and read timeouts are 10000 ms, that is 10 s; the client is held only
     * inside the single ApiClient kept here.
     */
    private void initOkHttp() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .build();
        apiClient = new ApiClient(client);
    }

    private void initVideoPlayer() {
        VideoPlayerRegistry.register(PlayerManager.class);
        GSYVideoType.setShowType(0);
        //关闭GSYVideo日志信息
        Debuger.disable();
    }

    /**
     * Builds the path <cacheDir>/voice in the app's internal cache and hands it to VoiceManager;
     * mkdirs runs only when that directory is not already present.
     */
    private void initVoiceCache() {
        VoiceManager voiceManager = VoiceManager.getInstance();
        voiceManager.init(this, false);
        File cacheDir = this.getCacheDir();
        File file = new File(cacheDir.getPath(), "voice");
        if (!file.isDirectory()) {
            file.mkdirs();
        }
        String path = file.getPath();
        voiceManager.setCacheDir(path);
    }

    private void scanMediaStorage() {
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + Environment.getExternalStorageDirectory())));
    }

    /**
     * Full analytics setup, reached only from the branch of initSdks taken once the stored privacy
     * flag is false.
     */
    private void initUmeng() {
        String channel = DeviceInfo.getChannel();
        UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APP_KEY",
                channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setEncryptEnabled(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO); //页面时长
        UMConfigure.setProcessEvent(true);  //支持友盟子进程
        // 40 * 1000 = 40000 ms, so a return to the app within 40 s continues the same session.
        MobclickAgent.setSessionContinueMillis(40 * 1000);
        // The OAID arrives through a callback and is written to AppStore under "UMENG_OAID", which
        // is why AppStore.init runs before initSdks in onCreate.
        UMConfigure.getOaid(this, s -> AppStore.put("UMENG_OAID", s));

    }

    private void initGdtAd() {
        GDTADManager.getInstance().initWith(this, "YOUR_GDT_APP_ID");
        String channel = DeviceInfo.getGdtChannel();
        GlobalSetting.setChannel(channel);
    }

    /**
     * Python.start may only run once per process, so isStarted guards against a second start.
     */
    private void initPython() {
        if (!Python.isStarted()) {
            Python.start(new AndroidPlatform(this));
        }
    }

    private void initSdks() {
        // Until the privacy protocol has been accepted, Umeng is only pre-initialized
        Boolean first = (Boolean) SpHelper.get("SHOW_PRIVACY_PROTOCOL", true);
        // SpHelper returns the default true when the key was never written, so a fresh install
        // takes this pre-init branch; only a stored false selects the full branch.
        if (first) {
            String channel = DeviceInfo.getChannel();
            UMConfigure.preInit(getApplicationContext(), "YOUR_UMENG_APP_KEY", channel);
            UMConfigure.setLogEnabled(false);
        } else {
            initUmeng();
            // Exceptions from the Python start and from the media scan are caught and dropped, so
            // the ad SDK and the voice cache still get initialized.
            try {
                initPython();
            } catch (Exception e) {
            }
            try {
                scanMediaStorage();
            } catch (Exception e) {
            }
            initGdtAd();
            initVoiceCache();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other init so that code called from the steps below can already use
        // getInstance().
        instance = this;
        AppStore.init(this);
        LibInitializer.init(this);
        ToastUtils.init(this);
        initVideoPlayer();
        initOkHttp();
        initSdks();
        // The database is built after the SDK setup; getDatabase returns null until this line has
        // run.
        initDatabase();

        StartupTask.execute(task -> {
        });
    }

    public ApiClient getApiClient() {
        return apiClient;
    }

    /**
     * Created on the first call and reused on every later call.
     */
    public Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public AppDataBase getDatabase() {
        return database;
    }

    /**
     * Opens "YingYinFangData.db" with three migrations. allowMainThreadQueries lets callers such
     * as MainActivity.checkUpdate query on the UI thread. Because the method is public, a second
     * call replaces the instance held here.
     */
    public void initDatabase() {
        database = Room.databaseBuilder(this, AppDataBase.class, "YingYinFangData.db")
                .allowMainThreadQueries()
                .addMigrations(AppDataBase.MIGRATIONS.migration1(), AppDataBase.MIGRATIONS.migration2(), AppDataBase.MIGRATIONS.migration3())
                .build();
    }


}
