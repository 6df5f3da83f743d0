package com.brivivel.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.tools.bean.AppConfigResponseBean;
import com.brivivel.tools.dialog.UpdateDialogFragment;
import com.brivivel.tools.ui.fragment.EditVideoFragment;
import com.brivivel.tools.ui.fragment.HomeFragment2;
import com.brivivel.tools.ui.fragment.MineFragment2;
import com.brivivel.tools.utils.PatternUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import app.util3.AppInitializer;

/**
 * The app's config from its server (stubs/server/server.py on a folder, started here): the update
 * offer on Home and in Mine, the Edit tab's notice bar, Home's mini program entry, the QQ group.
 */
@RunWith(RobolectricTestRunner.class)
public class AppConfigJobTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private File folder;
    private int port;
    private Process server;
    private final byte[] apk = "PK\u0003\u0004 the new version".getBytes(StandardCharsets.UTF_8);

    /** The WeChat app's requests, as its provider receives them. */
    public static class WeChat extends ContentProvider {
        static final List<String> requests = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            requests.add(uri.getLastPathSegment() + " " + Arrays.toString(args));
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void startServer() throws Exception {
        folder = temp.newFolder("server");
        Files.write(new File(folder, "app-2.0.apk").toPath(), apk);
        runServer();
    }

    private void runServer() throws Exception {
        port = Device.freePort();
        server = Device.serve(folder, port);
        AppInitializer.init(RuntimeEnvironment.getApplication());
        AppInitializer.put("api_base_url", url(""));
        WeChat.requests.clear();
    }

    @After
    public void stopServer() {
        server.destroy();
    }

    private String url(String file) {
        return "http://127.0.0.1:" + port + "/" + file;
    }

    private void serve(String config) throws Exception {
        Files.write(new File(folder, "config.json").toPath(),
                config.replace("BASE/", url("")).getBytes(StandardCharsets.UTF_8));
    }

    private static final String UPDATE = "{\"id\": 1, \"isUpdate\": true, \"isForce\": %s, \"newVersion\": \"2.0\","
            + " \"updateLog\": [\"新增功能\"], \"apkFileUrl\": \"BASE/app-2.0.apk\", \"adControl\": {\"flow\": [\"%s\"]}}";

    private static final String NOTICES = "{\"id\": 1, \"qqChatKey\": \"K3y_42\", \"adControl\": {\"flow\": [\"all\"]},"
            + " \"moreText\": \"更多好玩\", \"moreIntent\": \"gh_more\", \"noticeInfo\": {\"intoText\": \"公告\", \"list\": ["
            + "{\"title\": \"打开小程序\", \"type\": \"APPLETS\", \"url\": \"gh_notice\", \"extras\": \"pages/index\"},"
            + "{\"title\": \"下载应用\", \"type\": \"DOWNLOAD_APP\", \"url\": \"%s\", \"extras\": \"noticeapp\"}]}}";

    private static void waitFor(String what, Callable<Boolean> done) throws Exception {
        Device.waitFor(what, 20, done);
    }

    private static AppConfigResponseBean[] stored() {
        return MYApplication.getInstance().getDatabase().getOpenAppInfoDao().getAll();
    }

    /** Opens the main screen; with `previous`, it is the second start, after one that stored the config. */
    private static MainActivity start(boolean previous) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (!previous) {
            return main;
        }
        waitFor("the config stored", () -> stored().length > 0);
        main.finish();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static <T extends Fragment> T page(MainActivity main, int index) {
        @SuppressWarnings("unchecked") T page = (T) main.fragments.get(index);
        return page;
    }

    /** Taps the Mine menu's item with this title, as a finger does. */
    static void tapMine(MainActivity main, String title) {
        RecyclerView menu = page(main, 4).requireView().findViewById(R.id.mRVMenu);
        menu.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 720, 1200);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View item = menu.getChildAt(i);
            if (title.equals(((TextView) item.findViewById(R.id.mTVName)).getText().toString())) {
                float x = item.getLeft() + item.getWidth() / 2f;
                float y = item.getTop() + item.getHeight() / 2f;
                long time = SystemClock.uptimeMillis();
                menu.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
                menu.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    private static UpdateDialogFragment updateDialog(Fragment page) {
        return (UpdateDialogFragment) page.getChildFragmentManager().findFragmentByTag(
                page instanceof HomeFragment2 ? UpdateDialogFragment.class.getName() : "UpdateDialogFragment");
    }

    /** WeChat, installed with its own signature, whose provider hears the mini program requests. */
    private static void installWeChat() throws Exception {
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature((String) signature.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        Robolectric.setupContentProvider(WeChat.class, "com.tencent.mm.sdk.comm.provider");
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The downloaded file the install intent hands over (the provider shares the update folder). */
    private static byte[] read(Uri uri) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File file = new File(app.getExternalCacheDir(), "update/" + uri.getLastPathSegment());
        return Files.readAllBytes((file.exists() ? file : new File(app.getCacheDir(), "update/" + uri.getLastPathSegment())).toPath());
    }

    @Test
    public void aForcedUpdateOnHomeShowsADialogThatCannotBeDismissed() throws Exception {
        serve(String.format(UPDATE, true, "all"));
        HomeFragment2 home = page(start(true), 0);
        waitFor("the update dialog", () -> updateDialog(home) != null && updateDialog(home).isShowing());
        UpdateDialogFragment dialog = updateDialog(home);
        assertEquals("当前版本1.0，是否更新到2.0?", dialog.getBinding().versionDateView.getText().toString());
        assertFalse(dialog.isCancelable());
        dialog.getBinding().cancelView.performClick();
        dialog.requireDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void withAdsOffHomeOffersNoUpdateButMinesCheckDownloadsTheServedApkToTheInstaller() throws Exception {
        serve(String.format(UPDATE, false, "com.other.app"));
        MainActivity main = start(true);
        HomeFragment2 home = page(main, 0);
        MineFragment2 mine = page(main, 4);
        tapMine(main, "检查更新");
        waitFor("the update dialog", () -> updateDialog(mine) != null && updateDialog(mine).isShowing());
        assertNull(updateDialog(home));
        assertTrue(updateDialog(mine).isCancelable());
        updateDialog(mine).getBinding().confirmView.performClick();
        waitFor("the install", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(apk, read(install.getData()));
    }

    @Test
    public void withNoServerOrABadConfigMinesCheckSaysThereIsNoUpdateAndHomeSaysNothing() throws Exception {
        server.destroy();
        server.waitFor();
        MainActivity main = start(false);
        tapMine(main, "检查更新");
        waitFor("the message", () -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(updateDialog(page(main, 0)));
        assertEquals(0, stored().length);

        runServer();
        serve("{\"isUpdate\": tru");
        ShadowToast.reset();
        tapMine(main, "检查更新");
        waitFor("the message", () -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(updateDialog(page(main, 4)));
        assertEquals(0, stored().length);
    }

    @Test
    public void theNoticeBarLaunchesTheMiniProgramAndDownloadsTheServedApp() throws Exception {
        installWeChat();
        Files.write(new File(folder, "notice.apk").toPath(), apk);
        serve(String.format(NOTICES, url("notice.apk")));
        EditVideoFragment edit = page(start(true), 2);
        assertEquals(View.VISIBLE, edit.getBinding().intentLayout.getVisibility());
        assertEquals("公告", edit.getBinding().intoText.getText().toString());
        View miniProgram = edit.getBinding().noticeView.getChildAt(0);
        assertEquals("打开小程序", ((TextView) miniProgram).getText().toString());
        miniProgram.performClick();
        assertEquals(1, WeChat.requests.size());
        assertTrue(WeChat.requests.get(0), WeChat.requests.get(0).startsWith("launchWXMiniprogram [")
                && WeChat.requests.get(0).contains("gh_notice, pages/index"));

        edit.getBinding().noticeView.getChildAt(1).performClick();
        waitFor("the install", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = nextStarted();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(apk, read(install.getData()));
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void cancellingTheNoticeDownloadFromItsNotificationStopsIt() throws Exception {
        try (ServerSocket silent = new ServerSocket(0)) {
            serve(String.format(NOTICES, "http://127.0.0.1:" + silent.getLocalPort() + "/notice.apk"));
            EditVideoFragment edit = page(start(true), 2);
            edit.getBinding().noticeView.getChildAt(1).performClick();
            try (Socket asked = silent.accept()) {
                NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                Notification downloading = shadowOf(notifications).getAllNotifications().get(0);
                assertEquals("取消", downloading.actions[0].title.toString());
                downloading.actions[0].actionIntent.send();
                shadowOf(Looper.getMainLooper()).idle();
                // The system hands the broadcast to the receiver the manifest declares.
                List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
                Intent cancel = broadcasts.get(broadcasts.size() - 1);
                ComponentName receiver = new ComponentName(RuntimeEnvironment.getApplication(),
                        PatternUtil.CancelDownloadReceiver.class);
                assertEquals(receiver, cancel.getComponent());
                RuntimeEnvironment.getApplication().getPackageManager().getReceiverInfo(receiver, 0);
                new PatternUtil.CancelDownloadReceiver().onReceive(RuntimeEnvironment.getApplication(), cancel);
                AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
                assertEquals("确定取消当前下载吗？", shadowOf(confirm).getMessage().toString());
                confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                waitFor("the failure", () -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
                assertEquals(0, shadowOf(notifications).getAllNotifications().size());
                assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
            }
        }
    }

    @Test
    public void homesMiniProgramEntryOpensTheOneTheConfigNames() throws Exception {
        installWeChat();
        serve(String.format(NOTICES, url("notice.apk")));
        HomeFragment2 home = page(start(true), 0);
        assertTrue(home.getBinding().gotoWeChat.isShown());
        assertEquals("更多好玩", home.getBinding().tvMore.getText().toString());
        home.getBinding().gotoWeChat.performClick();
        assertEquals(1, WeChat.requests.size());
        assertTrue(WeChat.requests.get(0), WeChat.requests.get(0).contains("gh_more"));
    }

    @Test
    public void joinTheQqGroupSendsTheConfigsKeyOrSaysThereIsNone() throws Exception {
        serve(String.format(NOTICES, url("notice.apk")).replace("K3y_42", ""));
        tapMine(start(true), "加入QQ群");
        assertEquals("暂未开放QQ群", ShadowToast.getTextOfLatestToast());
        serve(String.format(NOTICES, url("notice.apk")));
        MainActivity main = start(false);
        waitFor("the key stored", () -> "K3y_42".equals(stored()[0].getQqChatKey()));
        tapMine(main, "加入QQ群");
        Intent qq = nextStarted();
        assertTrue(qq.getDataString(), qq.getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?url="));
        assertTrue(qq.getDataString(), qq.getDataString().endsWith("%26k%3DK3y_42"));
    }
}
