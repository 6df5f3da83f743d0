package com.brivivel.tools;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the program as Android would: the launcher activity of the package, then each activity
 * it starts, and shows the screen reached: its visible texts, and a PNG of it in target/screens.
 * Run with `mvn test -Dtest=StartApp [-Dconsent=agree|disagree] [-Dclick=TEXT,TEXT...]`.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = follow(launch);
        String consent = System.getProperty("consent", "");
        if (!consent.isEmpty()) {
            String text = consent.equals("agree") ? "同意" : "不同意";
            show(activity, "before " + consent);
            click(activity, text);
            activity = next(activity);
        }
        for (String text : System.getProperty("click", "").split(",")) {
            if (!text.isEmpty()) {
                show(activity, "before click " + text);
                click(activity, text);
                activity = next(activity);
            }
        }
        show(activity, "reached");
    }

    private static Activity follow(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** The activity the given one started, if any, else the same one. */
    private static Activity next(Activity activity) throws Exception {
        ShadowLooper.idleMainLooper();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        if (started == null) {
            return activity;
        }
        return follow(started);
    }

    private static void click(Activity activity, String text) {
        for (View root : roots(activity)) {
            View view = find(root, text);
            if (view != null) {
                view.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("No view shows " + text);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The activity's window and the windows of the dialogs it shows. */
    private static List<View> roots(Activity activity) {
        List<View> roots = new ArrayList<>();
        if (activity instanceof FragmentActivity) {
            collectDialogs(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), roots);
        }
        roots.add(activity.getWindow().getDecorView());
        return roots;
    }

    private static void collectDialogs(List<Fragment> fragments, List<View> roots) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                roots.add(0, ((DialogFragment) fragment).getDialog().getWindow().getDecorView());
            }
            if (fragment.isAdded()) {
                collectDialogs(fragment.getChildFragmentManager().getFragments(), roots);
            }
        }
    }

    private static void show(Activity activity, String when) throws Exception {
        System.out.println("=== " + when + ": " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        List<View> roots = roots(activity);
        for (View root : roots) {
            printTexts(root, "  ");
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int i = 0; i < roots.size(); i++) {
            View root = roots.get(i);
            if (root.getWidth() == 0 || root.getHeight() == 0) {
                continue;
            }
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File(dir, when.replaceAll("[^A-Za-z0-9]+", "_") + (i == 0 ? "" : "_" + i) + ".png");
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
            String id = "";
            try {
                id = view.getId() != View.NO_ID ? view.getResources().getResourceEntryName(view.getId()) : "";
            } catch (RuntimeException e) {
                // an id that is no resource
            }
            System.out.println(indent + "[" + id + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
