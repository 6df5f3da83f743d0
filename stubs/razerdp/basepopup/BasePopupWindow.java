/*
 * Stand-in for BasePopup 3.x's BasePopupWindow (not served here): a PopupWindow whose content view
 * the subclass creates, with the members the app calls.
 */
package razerdp.basepopup;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Wraps a focusable, outside-touchable platform PopupWindow whose content view the subclass
 * supplies from onCreateContentView during construction; the popup is shown centred on that view's
 * root, or as a drop-down beside an anchor, raised above the anchor when gravity is TOP.
 */
public abstract class BasePopupWindow {

    private final Context context;
    private final PopupWindow popupWindow;
    private View contentView;
    private int popupGravity = Gravity.BOTTOM;

    public BasePopupWindow(Context context) {
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public BasePopupWindow(Context context, boolean delayInit) {
        this(context);
    }

    public BasePopupWindow(Context context, int width, int height) {
        this.context = context;
        this.popupWindow = new PopupWindow(width, height);
        this.popupWindow.setFocusable(true);
        this.popupWindow.setOutsideTouchable(true);
        this.contentView = onCreateContentView();
        this.popupWindow.setContentView(contentView);
    }

    public abstract View onCreateContentView();

    public Context getContext() {
        return context;
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    public <T extends View> T findViewById(int id) {
        return contentView.findViewById(id);
    }

    public BasePopupWindow setBackground(Drawable background) {
        popupWindow.setBackgroundDrawable(background);
        return this;
    }

    public Animator onCreateShowAnimator() {
        return null;
    }

    public void showPopupWindow() {
        View anchor = contentView.getRootView();
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        this.popupGravity = gravity;
        return this;
    }

    /** Shows the popup beside the anchor: above it when the gravity is TOP, else below. */
    public void showPopupWindow(View anchor) {
        if ((popupGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popupWindow.showAsDropDown(anchor, 0, -(anchor.getHeight() + contentView.getMeasuredHeight()));
        } else {
            popupWindow.showAsDropDown(anchor);
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
