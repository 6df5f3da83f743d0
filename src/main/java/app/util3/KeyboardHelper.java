/*
 * Hides the soft keyboard when the user touches anything but the focused EditText, and also offers
 * static calls that hide, show or toggle it directly. Building an instance walks a view tree once,
 * starting from the given container or the activity's content view, and hangs touch listeners on
 * scrollable views, on clickable TextViews that are not EditTexts, and on the root. Every listener
 * funnels into handleTouch, which on ACTION_DOWN tests the touch against the focused view's screen
 * rectangle and then hides the keyboard through that view's window token. The listeners keep the
 * instance alive, so callers need not hold it.
 */
package app.util3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 键盘助手
 */
public class KeyboardHelper {
    /**
     * The walk sees only children already in the content view, so call this after the layout is
     * set; views added later get no listener.
     */
    public static void install(Activity activity) {
        new KeyboardHelper(activity, null);
    }

    public static void install(Activity activity, ViewGroup container) {
        new KeyboardHelper(activity, container);
    }

    /**
     * 隐藏键盘（通过 View）。
     */
    public static void hideKeyboardFromView(View view) {
        // A null view throws rather than returning quietly. HIDE_NOT_ALWAYS leaves a keyboard that
        // was shown with SHOW_FORCED in place.
        if (view == null) {
            throw new RuntimeException("参数错误");
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 隐藏键盘（通过 Activity）。
     */
    public static void hideKeyboardFromActivity(Activity activity) {
        if (activity == null) {
            throw new RuntimeException("参数错误");
        }
        View currentFocus = activity.getCurrentFocus();
        // With no focused view there is no window token to hide against, so the call does nothing.
        if (currentFocus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 隐藏键盘（通过 Dialog）。
     */
    public static void hideKeyboardFromDialog(Dialog dialog) {
        if (dialog == null) {
            throw new RuntimeException("参数错误");
        }
        View currentFocus = dialog.getCurrentFocus();
        if (currentFocus != null) {
            InputMethodManager imm = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void toggleKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // isActive() with no argument is true when some view is served by the input method; the
        // toggle then shows a hidden keyboard or hides a shown one.
        if (imm != null && imm.isActive()) {
            imm.toggleSoftInput(0, 0);
        }
    }

    public static void showKeyboard(final EditText editText, Context context) {
        // The EditText is focused first because the input method shows the keyboard only for the
        // view that has focus.
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void toggleKeyboardFromView(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(0, 0);
        }
    }


    public KeyboardHelper(Activity activity, ViewGroup container) {
        // A non-null container replaces the content view as the root, so touches outside that
        // container are not watched.
        ViewGroup contentView = container != null ? container : (ViewGroup) activity.findViewById(android.R.id.content);
        attachTouchListeners(contentView, activity); // 递归处理内部控件
        // 还需要给主内容区域本身加监听
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(activity, event);
            }
        });
    }

    // 通用触摸处理方法
    public boolean handleTouch(Activity activity, MotionEvent event) {
        // Only ACTION_DOWN is checked, so each gesture tests focus once. Returning false lets the
        // touched view still scroll or click.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocus = activity.getCurrentFocus();
            if (currentFocus != null && isTouchOutsideEditText(currentFocus, event)) {
                hideKeyboardWithToken(activity, currentFocus.getWindowToken());
            }
        }
        return false; // 不消费事件
    }

    // 递归给内部 ScrollView/ListView 及 ViewGroup 增加触摸监听
    public final void attachTouchListeners(ViewGroup viewGroup, final Activity activity) {
        if (viewGroup == null) return;
        // Scrollable and clickable views consume their own touches, so the root listener never
        // sees them and each needs a listener of its own. Because the else-if chain stops before
        // the ViewGroup branch, scroll and list views are not descended into, and their children
        // get no listener.
        for (int i = 0, count = viewGroup.getChildCount(); i < count; i++) {
            final View child = viewGroup.getChildAt(i);
            // 如果是可滚动的 View，额外监听它自身
            if (child instanceof ScrollView) {
                ((ScrollView) child).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return handleTouch(activity, event);
                    }
                });
            } else if (child instanceof AbsListView) {
                ((AbsListView) child).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return handleTouch(activity, event);
                    }
                });
            } else if (child instanceof RecyclerView) {
                ((RecyclerView) child).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return handleTouch(activity, event);
                    }
                });
            } else if (child instanceof ViewGroup) {
                attachTouchListeners((ViewGroup) child, activity); // 递归
            }
            // 如果是可点击的 TextView（并非 EditText），监听器
            if (child.isClickable() && child instanceof TextView && !(child instanceof EditText)) {
                child.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return handleTouch(activity, event);
                    }
                });
            }
        }
    }

    // 根据 WindowToken 隐藏键盘
    public final void hideKeyboardWithToken(Activity activity, IBinder windowToken) {
        // The token is null when the focused view is not attached to a window, and then nothing is
        // hidden.
        if (windowToken != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // 检查触摸事件是否发生在 EditText 之外
    public final boolean isTouchOutsideEditText(View view, MotionEvent event) {
        // A focused view that is not an EditText always counts as outside. The hit rect and the
        // touch point are both compared in screen coordinates.
        if (view instanceof EditText) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // For example, an EditText at screen (100, 400) sized 300 by 80 gives the rect (100,
            // 400)-(400, 480). A raw touch at (250, 450) is inside and returns false, while a
            // touch at (250, 500) returns true.
            Rect hitRect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
            // 如果点击点位于 EditText 内，则不隐藏
            if (hitRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                return false;
            }
        }
        return true;
    }
}
