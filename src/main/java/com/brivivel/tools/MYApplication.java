/*
 * Application subclass that publishes itself through a static instance and builds the shared
 * services. attachBaseContext wraps the context with LocaleHelper, then onCreate stores the
 * instance and runs initApp. initApp sets up the utility libraries, the Room database, the
 * OkHttp-backed ApiClient and the Rx error handler. initPrivacyProtocol reads a stored counter
 * through AppInitializer and only starts Python, storage, the recorder and the ad engine once that
 * counter is above 2; below that, analytics is only pre-initialised.
 */
package com.brivivel.tools;

import a8.LocaleHelper;

import android.content.Context;
import android.os.Environment;

import androidx.multidex.MultiDexApplication;
import androidx.room.Room;

import ad.gdt.AdEngine;
import ad.gdt.AdManagerHolder;

import com.chaquo.python.Python;
import com.chaquo.python.android.AndroidPlatform;
import com.google.gson.Gson;
import com.brivivel.tools.db.AppDataBase;

import com.zlw.main.recorderlib.RecordManager;

import gc.ApiClient;

import java.io.File;
import java.util.concurrent.TimeUnit;

import analytics.AnalyticsTracker;

import lc.ActivityLifecycleTracker;

import io.reactivex.plugins.RxJavaPlugins;

import okhttp3.OkHttpClient;

import app.util3.AppInitializer;
import app.util3.CommonUtils;
import app.util3.ComponentInitializer;
import app.util3.MediaUtils;

/**
 * Holds the process-wide instance. onCreate stores `instance`, then initApp runs the rest of the
 * setup.
 */
public class MYApplication extends MultiDexApplication {

    public static final String TAG = "MYApplication";

    /**
     * Assigned in onCreate, so getInstance returns null before onCreate has run (attachBaseContext
     * runs earlier).
     */
    public static MYApplication instance;

    public ApiClient httpClient;

    /**
     * Created lazily by getGson; reading the field directly can still give null.
     */
    public Gson gson;

    /**
     * 数据库
     */
    public AppDataBase database;

    /**
     * 监听每个Activity生命周期
     */
    public ActivityLifecycleTracker lifecycleCallbacks = new ActivityLifecycleTracker();

    /**
     * 广告管理器
     */
    public AdEngine adManager = AdManagerHolder.INSTANCE.getEngine("gdt");


    public static MYApplication getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        // The locale-wrapped context is handed to super, so every resource lookup through the
        // application uses the chosen language.
        super.attachBaseContext(LocaleHelper.attach(base));//设置语言

    }


    public ApiClient getHttpClient() {
        return httpClient;
    }

    public Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * Null until initDatabase has run inside initApp; MainActivity.openCopeUrl checks for that
     * null.
     */
    public AppDataBase getDatabase() {
        return database;
    }

    /**
     * 初始化数据库
     */
    public void initDatabase() {
        // 创建数据库实例
        database = Room.databaseBuilder(this, AppDataBase.class, "YYFDb.db")
                .allowMainThreadQueries()
                .build();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Set before initApp so that code reached from initApp through getInstance sees this
        // object.
        instance = this;
        initApp();
    }

    /**
     * 初始化
     */
    public void initApp() {
        // Runs first; initPrivacyProtocol later reads the SHOW_PRIVACY_PROTOCOL_1 value through
        // AppInitializer.get.
        AppInitializer.init(this);
        // 公共工具类库
        CommonUtils.init(this);
        // 通用组件
        ComponentInitializer.INSTANCE.init(this);
        //初始化数据库
        initDatabase();
        // 初始化网络请求客户端
        initHttpClient();

        //初始化隐私弹框
        initPrivacyProtocol();

        //全局异常处理
        RxJavaPlugins.setErrorHandler(throwable -> handleError(throwable));

        // 监听Activity
        registerActivityLifecycleCallbacks(lifecycleCallbacks);

        //设置语言
        LocaleHelper.init(this);

    }


    /**
     * 全局异常处理：忽略异常
     */
    public static void handleError(Throwable throwable) throws Exception {
    }

    /**
     * 初始化okhttp
     */
    public final void initHttpClient() {
        // Connect and read timeouts are 10000 ms each, that is 10 seconds.
        OkHttpClient mClient = new OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .build();
        httpClient = new ApiClient(mClient);
    }

    public final void initVoiceEngine() {
        final RecordManager recorder = RecordManager.getInstance();
        // Recordings are sent to a voice folder under the app cache dir; the folder is created
        // only when it is not already a directory.
        recorder.init(this, false);
        final File cacheDir = getCacheDir();

        File dir = new File(cacheDir.getPath(), "voice");
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }

        recorder.changeRecordDir(dir.getPath());

    }

    public final void initExternalStorage() {
        // 初始化文件管理工具
        MediaUtils.init(this, Environment.getExternalStorageDirectory());
    }

    public final void initPython() {
        // 启动 Python
        if (!Python.isStarted()) {
            // The isStarted guard keeps Python.start to one call per process.
            Python.start(new AndroidPlatform(this));
        }

    }

    /**
     * 隐私政策
     */
    public final void initPrivacyProtocol() {
        // Defaults to 1 when nothing is stored, so a fresh install takes the else branch; a stored
        // 3 or higher runs the full setup.
        Integer show_privacy_protocol = (Integer) AppInitializer.get("SHOW_PRIVACY_PROTOCOL_1", 1);


        // 记录的次数大于2时执行完整初始化
        if (show_privacy_protocol > 2) {

            AnalyticsTracker.INSTANCE.init(this);

            // SDK初始化
            try {
                // Failures from Python and external storage are swallowed so that the later steps
                // still run; initVoiceEngine and adManager.init are not wrapped, so their
                // exceptions leave onCreate.
                initPython();
            } catch (Exception e) {
            }
            try {
                initExternalStorage();
            } catch (Exception e) {

            }
            initVoiceEngine();
            adManager.init();

        } else {
            // Counter is 1 or 2, so only the analytics pre-init runs.
            AnalyticsTracker.INSTANCE.preInit(this);
        }

    }


}
