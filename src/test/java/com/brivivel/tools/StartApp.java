package com.brivivel.tools;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import app.util3.AppInitializer;

/**
 * Starts the program as Android would: the launcher activity of the package, then each activity
 * it starts (an activity started for a result hands its result back when it finishes), and shows
 * each screen reached: its visible texts, and a PNG of it in target/screens.
 * <pre>
 * mvn test -Dtest=StartApp [-Dconsent=agree|disagree] [-Dvideo=FILE.mp4] [-Dmedia=FILE,FILE...]
 *      [-Dclick=STEP,STEP...] [-Dpermissions=deny] [-Dwait=SECONDS] [-Dserver=URL]
 * </pre>
 * A permission request is granted, or denied with -Dpermissions=deny.
 * -Dvideo copies a video into the device's Movies folder first; -Dmedia copies each video, picture
 * or audio file into the device's folder for its kind (Movies, Pictures, Music). A STEP touches the middle of the
 * view showing that text, or of the view with that id (`id` or `id[index]` for the index-th one, e.g.
 * mIVTools[0]), in any window of the screen, the top one first
 * (`drag:ID:FROM>TO` drags a finger across that view, at fractions of its width, e.g. drag:V5:1>0.5)
 * (`type:ID:TEXT` types the text into that field; `long:STEP` presses it long; a step waits for its
 * view to show; `restart` leaves the app and opens it again, its data kept; `back` presses the Back
 * key; `notification:TITLE` taps that action of a notification), then waits for the screen to settle
 * (at most -Dwait seconds, 10 by default), and at least a second, as a person does. -Dserver points the app's server settings (and the picture site) at URL instead of the default port 8080.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi", shadows = DeviceWallpaper.class)
public class StartApp {

    /** The activities below the one on screen, each with the request that started the next. */
    private final Deque<Object[]> backStack = new ArrayDeque<>();
    private int shown;

    @Test
    public void start() throws Exception {
        String video = System.getProperty("video", "");
        if (!video.isEmpty()) {
            File source = new File(video);
            Files.copy(source.toPath(), new File(Device.moviesFolder(), source.getName()).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
        }
        for (String file : System.getProperty("media", "").split(",")) {
            if (!file.isEmpty()) {
                Device.put(new File(file));
            }
        }
        Device.scanMedia();
        String server = System.getProperty("server", "");
        if (!server.isEmpty()) {
            AppInitializer.init(RuntimeEnvironment.getApplication());
            for (String setting : new String[] {"api_base_url", "wallpaper_api_base_url", "server_url"}) {
                AppInitializer.put(setting, server);
            }
            System.setProperty("python.env.PICTURE_SITE_URL", server);
        }
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = settle(follow(launch));
        String consent = System.getProperty("consent", "");
        List<String> steps = new ArrayList<>();
        if (!consent.isEmpty()) {
            steps.add(consent.equals("agree") ? "同意" : "不同意");
        }
        for (String step : System.getProperty("click", "").split(",")) {
            if (!step.isEmpty()) {
                steps.add(step);
            }
        }
        for (String step : steps) {
            show(activity, "before " + step);
            if (step.equals("restart")) {
                // The user leaves the app and opens it again: its data stays.
                stepped();
                activity.finish();
                while (!backStack.isEmpty()) {
                    ((Activity) backStack.pop()[0]).finish();
                }
                activity = settle(follow(launch));
                continue;
            }
            if (step.equals("back")) {
                // The device's Back key, down then up, to the top window that takes keys (a
                // dialog, a focusable popup, else the activity's own).
                List<View> roots = roots(activity);
                View top = roots.get(roots.size() - 1);
                for (View root : roots.subList(0, roots.size() - 1)) {
                    if ((((WindowManager.LayoutParams) root.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                        top = root;
                        break;
                    }
                }
                stepped();
                for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                    long time = SystemClock.uptimeMillis();
                    top.dispatchKeyEvent(new KeyEvent(time, time, action, KeyEvent.KEYCODE_BACK, 0));
                }
                idle();
                activity = settle(activity);
                continue;
            }
            if (step.startsWith("notification:")) {
                stepped();
                tapNotification(step.substring("notification:".length()));
                activity = settle(activity);
                continue;
            }
            activity = await(activity, step.replaceFirst("^long:", "").replaceFirst("^(drag|type):([^:]*):.*", "$2"));
            stepped();
            click(activity, step);
            activity = settle(activity);
        }
        lastStep = true;
        show(settle(activity), "reached");
    }

    /** The lifecycle of each activity started, to pause it when covered and resume it when uncovered. */
    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new IdentityHashMap<>();

    private static Activity follow(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** After the last step the screen settles for -Dwait seconds; after the others, until it is quiet. */
    private boolean lastStep;

    /**
     * The device's clock and the wall clock (which the app's click guards read) at the last step:
     * the next step comes no sooner than a person's next tap, a second on by both.
     */
    private long stepped;
    private long steppedWall;

    private void stepped() {
        stepped = SystemClock.uptimeMillis();
        steppedWall = System.currentTimeMillis();
    }

    /** The processor time of each thread at the last look. */
    private final Map<Long, Long> worked = new HashMap<>();

    /**
     * Whether the app works in the background: a process it started runs (ffmpeg, Python), or a
     * thread other than the screen's used the processor since the last look (a download, a query).
     */
    private boolean working() {
        ThreadMXBean threads = ManagementFactory.getThreadMXBean();
        boolean working = ProcessHandle.current().children().findAny().isPresent();
        for (long id : threads.getAllThreadIds()) {
            long time = threads.getThreadCpuTime(id);
            Long before = worked.put(id, time);
            working |= id != Thread.currentThread().getId() && time - (before == null ? 0 : before) > 2_000_000;
        }
        return working;
    }

    /** Whether a window over the screen shows a spinning progress bar (a loading dialog): a person waits. */
    private static boolean loading(View view) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof ProgressBar && ((ProgressBar) view).isIndeterminate()) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (loading(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Waits until the activity starts another one, finishes, its screen is quiet (nothing due on it
     * within a frame, no loading dialog and the app not working, five rounds running, and a second
     * since the step; not after the last step) or -Dwait seconds pass, then returns the activity on screen.
     */
    private Activity settle(Activity activity) throws Exception {
        long end = System.currentTimeMillis() + Long.getLong("wait", 10) * 1000;
        ShadowActivity shadow = Shadows.shadowOf(activity);
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        for (int quiet = 0; (quiet < 5 || SystemClock.uptimeMillis() - stepped < 1000 || System.currentTimeMillis() - steppedWall < 1000)
                && System.currentTimeMillis() < end
                && shadow.peekNextStartedActivity() == null && !activity.isFinishing(); ) {
            runScreen(activity, 50, 50);
            long next = looper.getNextScheduledTaskTime().toMillis();
            List<View> roots = roots(activity);
            boolean loading = false;
            for (View root : roots.subList(0, roots.size() - 1)) {
                loading |= loading(root);
            }
            quiet = !lastStep && !loading && !working() && looper.isIdle()
                    && (next == 0 || next - SystemClock.uptimeMillis() > 20) ? quiet + 1 : 0;
        }
        idle();
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        shadow.clearNextStartedActivities();
        if (started != null && WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER.equals(started.intent.getAction())) {
            // The system's live-wallpaper picker: the user confirms the offered wallpaper service.
            ComponentName service = started.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
            DeviceWallpaper.choose(activity, service);
            System.out.println("  the system sets the live wallpaper: " + service.flattenToShortString());
            Shadows.shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
            return settle(activity);
        }
        if (started != null && started.intent.getComponent() == null) {
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            if (request == null || !"android.content.pm.action.REQUEST_PERMISSIONS".equals(started.intent.getAction())) {
                System.out.println("  asks the system: " + started.intent.toUri(0));
                return settle(activity);
            }
            // The device's permission dialog, answered as -Dpermissions says (grant by default).
            boolean grant = !"deny".equals(System.getProperty("permissions"));
            int[] results = new int[request.requestedPermissions.length];
            for (int i = 0; i < results.length; i++) {
                results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
            if (grant) {
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            }
            System.out.println("  permissions " + (grant ? "granted: " : "denied: ")
                    + String.join(", ", request.requestedPermissions));
            // The answer comes back as the device's does, ending the activity's request (so that it
            // may ask again) and reaching whoever asked.
            Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
            java.lang.reflect.Method dispatch = Activity.class.getDeclaredMethod("dispatchRequestPermissionsResult", int.class, Intent.class);
            dispatch.setAccessible(true);
            dispatch.invoke(activity, request.requestCode, answer);
            return settle(activity);
        }
        if (started != null && !isBuilt(started.intent.getComponent().getClassName())) {
            System.out.println("  finds no activity for " + started.intent.toUri(0));
            return settle(activity);
        }
        if (started != null) {
            System.out.println("  starts " + started.intent + (started.requestCode >= 0 ? " for a result" : ""));
            backStack.push(new Object[] {activity, started});
            controllers.get(activity).pause().stop();
            return settle(follow(started.intent));
        }
        // A finished activity uncovers the one below it, which gets its result if it asked.
        while (activity.isFinishing() && !backStack.isEmpty()) {
            Object[] below = backStack.pop();
            ShadowActivity.IntentForResult request = (ShadowActivity.IntentForResult) below[1];
            Activity caller = (Activity) below[0];
            if (request.requestCode >= 0) {
                System.out.println("  returns result " + shadow.getResultCode() + " to " + caller.getClass().getName());
                Shadows.shadowOf(caller).receiveResult(request.intent, shadow.getResultCode(), shadow.getResultIntent());
            }
            if (!caller.isFinishing()) {
                controllers.get(caller).restart().resume();
                return settle(caller);
            }
        }
        return activity;
    }

    private static void click(Activity activity, String step) {
        if (step.startsWith("drag:")) {
            drag(activity, step.split(":"));
            return;
        }
        if (step.startsWith("type:")) {
            // type:ID:TEXT types the text into that field, as the keyboard would.
            String[] parts = step.split(":", 3);
            for (View root : roots(activity)) {
                View field = find(root, parts[1], new int[] {index(parts[1])});
                if (field instanceof TextView) {
                    ((TextView) field).setText(parts[2]);
                    idle();
                    return;
                }
            }
            throw new AssertionError("No field " + parts[1]);
        }
        boolean longPress = step.startsWith("long:");
        step = step.replaceFirst("^long:", "");
        for (View root : roots(activity)) {
            View view = find(root, step, new int[] {index(step)});
            if (view != null) {
                // A finger on the middle of the view's shown part: the view on top there takes it.
                Rect shown = new Rect();
                view.getGlobalVisibleRect(shown);
                float x = shown.exactCenterX();
                float y = shown.exactCenterY();
                long time = SystemClock.uptimeMillis();
                root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
                if (longPress) {
                    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
                }
                root.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
                idle();
                return;
            }
        }
        throw new AssertionError("No view shows " + step);
    }

    /**
     * Waits for the view to show, as the screen's clock runs (a flipping notice, a job's result),
     * following the activities that the screen starts or finishes meanwhile.
     */
    private Activity await(Activity activity, String view) throws Exception {
        long end = System.currentTimeMillis() + Long.getLong("wait", 10) * 1000;
        while (System.currentTimeMillis() < end && findIn(activity, view) == null) {
            if (Shadows.shadowOf(activity).peekNextStartedActivity() != null || activity.isFinishing()) {
                Activity shown = settle(activity);
                if (shown == activity && activity.isFinishing()) {
                    break;
                }
                activity = shown;
                continue;
            }
            runScreen(activity, 100, 20);
        }
        return activity;
    }

    /**
     * One round of the screen as the wait goes: the device's clock moves on (timers, animations,
     * scrolling pages), its surfaces and video frames show, and real time passes for the app's work.
     */
    private static void runScreen(Activity activity, long clockMillis, long realMillis) throws Exception {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(clockMillis));
        Device.giveSurfaces(activity.getWindow().getDecorView());
        Device.showVideoFrames(activity.getWindow().getDecorView());
        Thread.sleep(realMillis);
    }

    /** drag:ID:FROM>TO drags a finger across the view, at fractions of its width, along its middle. */
    private static void drag(Activity activity, String[] step) {
        View view = null;
        for (View root : roots(activity)) {
            view = view != null ? view : find(root, step[1], new int[] {index(step[1])});
        }
        if (view == null) {
            throw new AssertionError("No view " + step[1]);
        }
        String[] span = step[2].split(">");
        float y = view.getHeight() / 2f;
        float from = Float.parseFloat(span[0]) * view.getWidth();
        float to = Float.parseFloat(span[1]) * view.getWidth();
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 16, MotionEvent.ACTION_MOVE,
                    from + (to - from) * i / 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 176, MotionEvent.ACTION_UP, to, y, 0));
        idle();
    }

    private static boolean isBuilt(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private static View findIn(Activity activity, String step) {
        for (View root : roots(activity)) {
            View view = find(root, step, new int[] {index(step)});
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    private static int index(String step) {
        return step.matches(".+\\[\\d+]") ? Integer.parseInt(step.replaceAll(".*\\[(\\d+)]", "$1")) : 0;
    }

    private static String idName(View view) {
        try {
            return view.getId() != View.NO_ID ? view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The view on screen showing the text, or the index-th one with the id named by the step. */
    private static View find(View view, String step, int[] skip) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        String id = step.replaceAll("\\[\\d+]$", "");
        if ((view instanceof TextView && step.contentEquals(((TextView) view).getText()))
                || id.equals(idName(view))) {
            if (view.getGlobalVisibleRect(new Rect()) && skip[0]-- == 0) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), step, skip);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The windows on screen that the activity shows, the top one first: its popups and dialogs, then its own. */
    private static List<View> roots(Activity activity) {
        List<View> roots = new ArrayList<>();
        View own = activity.getWindow().getDecorView();
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            Context context = window.getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (window != own && context == activity && window.getVisibility() == View.VISIBLE) {
                roots.add(0, window);
            }
        }
        roots.add(own);
        return roots;
    }

    /** Taps the action with that title on one of the app's notifications, as in the notification shade. */
    private static void tapNotification(String title) throws Exception {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        for (Notification notification : Shadows.shadowOf(manager).getAllNotifications()) {
            for (Notification.Action action : notification.actions == null ? new Notification.Action[0] : notification.actions) {
                if (title.contentEquals(action.title)) {
                    ShadowPendingIntent pending = Shadows.shadowOf(action.actionIntent);
                    Intent intent = pending.getSavedIntent();
                    if (pending.isBroadcastIntent() && intent.getComponent() != null) {
                        // The system hands the broadcast to the receiver the manifest declares,
                        // which Robolectric only does for an intent filter.
                        Context app = RuntimeEnvironment.getApplication();
                        app.getPackageManager().getReceiverInfo(intent.getComponent(), 0);
                        ((BroadcastReceiver) Class.forName(intent.getComponent().getClassName()).getDeclaredConstructor()
                                .newInstance()).onReceive(app, intent);
                    } else {
                        action.actionIntent.send();
                    }
                    idle();
                    return;
                }
            }
        }
        throw new AssertionError("No notification shows " + title);
    }

    private void show(Activity activity, String when) throws Exception {
        System.out.println("=== " + when + ": " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        for (Intent extra : new Intent[] {activity.getIntent()}) {
            if (extra.getExtras() != null) {
                for (String key : extra.getExtras().keySet()) {
                    System.out.println("  extra " + key + " = " + extra.getExtras().get(key));
                }
            }
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("  last toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (DeviceWallpaper.picture() != null) {
            System.out.println("  wallpaper picture set: " + DeviceWallpaper.picture());
        }
        List<View> roots = roots(activity);
        // A first drawing runs what moves on drawing (a pager's scroll to the page a tab chose),
        // so that the texts are those of the screen reached.
        for (View root : roots) {
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            }
        }
        idle();
        for (View root : roots) {
            printTexts(root, "  ");
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        shown++;
        for (int i = 0; i < roots.size(); i++) {
            View root = roots.get(i);
            if (root.getWidth() == 0 || root.getHeight() == 0) {
                continue;
            }
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File(dir, String.format("%02d_%s%s.png", shown,
                    when.replaceAll("[^A-Za-z0-9]+", "_"), i == 0 ? "" : "_" + i));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  screenshot: " + file);
        }
    }

    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE || !view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + "[" + idName(view) + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
