/*
 * Lets an image view be dragged with one finger and pinch-zoomed with two, and loads its picture
 * from a path with Glide. One touch listener tracks the gesture kind in moveType. A drag moves the
 * view by calling layout with new bounds, optionally kept inside the area in maxWidth and
 * maxHeight. A pinch multiplies scale by the change in finger distance and applies it through
 * setScaleX and setScaleY. onMeasure refreshes the unscaled size and that area, and the scale
 * limits from attributes, setters or saved state bound every zoom step.
 */
package com.brivivel.tools.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.brivivel.tools.R;
import com.bumptech.glide.Glide;

import listener.ZoomableViewListener;

public class ZoomableImageView extends AppCompatImageView implements ZoomableViewListener {
    private static final String SUPERSTATE_KEY = "superState";
    private static final String MIN_SCALE_KEY = "minScale";
    private static final String MAX_SCALE_KEY = "maxScale";

    /**
     * Current zoom factor; only pinch moves change it, and it starts at 1, matching an unscaled
     * view.
     */
    private float scale = 1F;
    /**
     * Unscaled measured size, rewritten on every measure pass; the drag bounds and getSize both
     * use it.
     */
    private int width, height;
    private Context context;
    private int maxWidth, maxHeight;//控件的最大活动区域的大小(画家可目及)
    private int firstWidth, firstHeight;//存放控件的第一次大小，也是控件的最小大小
    private float minScale = 1.0F;
    private float maxScale = 5.0F;

    /**
     * Touch point at ACTION_DOWN in the view's own coordinates. It is never updated while
     * dragging, because the view moves along with the finger.
     */
    private float downX, downY;
    private final static int NONE = 0; // 初始状
    private final static int DRAG = 1; // 拖动
    private final static int ZOOM = 2; // 缩放
    private int moveType;

    private int mode = NONE; // 默认为初始状态
    private float spacing; // 缩放时两个手指间的距离

    // 拖动时是否允许超出父布局的范围
    private boolean isExceedParent = true;

    public ZoomableImageView(Context context) {
        super(context);
        this.context = context;
        initView(null);
    }

    public ZoomableImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(attrs);
    }

    public ZoomableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView(attrs);
    }

    public static int getMaxHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics metric = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metric);
        return metric.heightPixels;
    }

    public static int getMaxWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics metric = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metric);
        return metric.widthPixels;
    }

    private void initView(AttributeSet attrs) {
        // Indices are positions in the ZoomableTextureView styleable array: 0 is the exceed-parent
        // flag, 1 the max scale and 2 the min scale, and unset values keep the field defaults. The
        // setters' range checks are not applied to these values.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ZoomableTextureView, 0, 0);
        try {
            minScale = a.getFloat(2, minScale);
            maxScale = a.getFloat(1, maxScale);
            isExceedParent = a.getBoolean(0, isExceedParent);
        } finally {
            a.recycle();
        }
        // This listener handles every touch, so it is the only place where gestures change
        // position and scale.
        setOnTouchListener(new ZoomOnTouchListeners());
    }

    @Override
    public Pair<Integer, Integer> getCenterLocation() {
        return new Pair<>(getLeft() + width / 2, getTop() + height / 2);
    }

    @Override
    public Pair<Float, Float> getLocation() {
        Pair<Float, Float> size = getSize();
        Float w = size.first;
        Float h = size.second;
        // Top-left corner of the scaled image, since scaling without a set pivot keeps the view
        // centre fixed. With left 100, width 200 and scale 1.5, the drawn width is 300 and x is
        // (200 - 300 + 200) / 2 = 50.
        return new Pair<>((2F * getLeft() - w + width) / 2, (2F * getTop() - h + height) / 2);
    }

    public int getNavigationBarHeight() {
        int navigationBarHeight = 0;
        // The config_showNavigationBar bool must exist and be true; otherwise the result is 0.
        int showId = getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        if (showId != 0 && getResources().getBoolean(showId)) {
            int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            navigationBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return navigationBarHeight;
    }

    @Override
    public float getScale() {
        return scale;
    }

    @Override
    public Pair<Float, Float> getSize() {
        Float w = width * scale;
        Float h = height * scale;
        return new Pair<>(w, h);
    }

    public int getStatusBarHeight() {
        // When the framework has no status_bar_height dimen, getIdentifier returns 0 and
        // getDimensionPixelSize throws Resources.NotFoundException.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return getResources().getDimensionPixelSize(resourceId);
    }

    public class ZoomOnTouchListeners implements OnTouchListener {
        private float getSpacing(MotionEvent event) {
            // Reads pointers 0 and 1, so it is only called while a second finger is down: after
            // ACTION_POINTER_DOWN and before ACTION_POINTER_UP resets moveType.
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    moveType = DRAG;
                    mode = DRAG;
                    downX = event.getX();
                    downY = event.getY();
                    break;
                // Lifting any finger of a pinch stops all movement. The remaining finger does not
                // resume dragging until a new ACTION_DOWN.
                case MotionEvent.ACTION_POINTER_UP:
                    moveType = NONE;
                    mode = NONE;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    moveType = ZOOM;
                    // Finger distance at the start of the pinch, used as the base of the scale
                    // ratio and updated on each zoom move.
                    spacing = getSpacing(event);
                    mode = ZOOM;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (moveType == DRAG) {
                        // getX is relative to the view, which layout moves under the finger, so
                        // this is the movement since the last relayout. For example, a down at x
                        // 50 and a finger 10 px to the right give disX 10 and shift left by 10,
                        // after which the same finger reads 50 again.
                        float disX = event.getX() - downX;
                        float disY = event.getY() - downY;
                        // Moves of 3 px or less on both axes are ignored, so a resting finger does
                        // not nudge the view.
                        if (Math.abs(disX) > 3 || Math.abs(disY) > 3) {
                            int left = (int) (getLeft() + disX);
                            int right = left + width;
                            int top = (int) (getTop() + disY);
                            int bottom = top + height;

                            // Bounds are enforced on the unscaled layout box, so a zoomed image
                            // can still draw past them.
                            if (!isExceedParent) {
                                if (left < 0) { // 左边界溢出 纠正
                                    left = 0;
                                    right = left + width;
                                } else if (right > maxWidth) {// 右边界溢出 纠正
                                    right = maxWidth;
                                    left = right - width;
                                }

                                if (top < 0) {// 顶边界溢出 纠正
                                    top = 0;
                                    bottom = top + height;
                                } else if (bottom > maxHeight) {// 底边界溢出 纠正
                                    bottom = maxHeight;
                                    top = bottom - height;
                                }
                            }
                            layout(left, top, right, bottom);

                        }
                    } else if (moveType == ZOOM) {
                        // 按两指间距的变化比例缩放
                        float newSpacing = getSpacing(event);
                        // Scale is relative to the previous move, not to the start of the gesture:
                        // fingers 200 px apart moving to 300 take scale from 1 to 1.5, and a
                        // further move to 330 gives 1.65.
                        scale = scale * newSpacing / spacing;
                        spacing = newSpacing;
                        // An out-of-range result is clamped, and the clamped scale is applied.
                        if (scale < minScale) {//缩小超过某一个值时
                            scale = minScale;
                        } else if (scale > maxScale) {
                            scale = maxScale;
                        }
                        setScaleX(scale);
                        setScaleY(scale);

                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    setPressed(false);
                    break;
                case MotionEvent.ACTION_UP:
                    mode = NONE;
                    setPressed(false);
                    break;
            }

            // Returning true consumes every event, so this view keeps receiving the rest of each
            // gesture.
            return true;
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        firstWidth = getMeasuredWidth();
        firstHeight = getMeasuredHeight();
        // Drag bounds are the parent's measured size when attached; otherwise they are the screen
        // size minus the status and navigation bar heights.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            maxWidth = parent.getMeasuredWidth();
            maxHeight = parent.getMeasuredHeight();
        } else {
            maxWidth = getMaxWidth(context);
            maxHeight = getMaxHeight(context) - getStatusBarHeight() - getNavigationBarHeight();
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only the scale limits are stored, in a Bundle that wraps the superclass state, so the
        // current scale and position are not restored. Any other state type goes straight to the
        // superclass.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            minScale = bundle.getFloat(MIN_SCALE_KEY, minScale);
            maxScale = bundle.getFloat(MAX_SCALE_KEY, maxScale);
            state = bundle.getParcelable(SUPERSTATE_KEY);
        }

        super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(SUPERSTATE_KEY, super.onSaveInstanceState());
        bundle.putFloat(MIN_SCALE_KEY, minScale);
        bundle.putFloat(MAX_SCALE_KEY, maxScale);

        return bundle;
    }

    @NonNull
    @Override
    public ZoomType getType() {
        return ZoomType.IMAGE;
    }

    public void setIsExceedParent(boolean exceed) {
        this.isExceedParent = exceed;
    }

    public void setMaxScale(float maxScale) {
        // Allowed values are 1 or more and not below minScale; anything else throws.
        if (maxScale < 1 || maxScale < minScale) {
            throw new RuntimeException("maxScale can't be lower than 1 or minScale(" + minScale + ")");
        }

        this.maxScale = maxScale;
    }

    @Override
    public void setMinScale(float minScale) {
        // Allowed range is 0.4 to maxScale inclusive; anything else throws.
        if (minScale < 0.4F || minScale > maxScale) {
            throw new RuntimeException("minScale can't be lower than 1 or larger than maxScale(" + maxScale + ")");
        }

        this.minScale = minScale;
    }

    @Override
    public void setPath(String path) {
        // Glide loads asynchronously and sets the drawable when it is ready, with the request tied
        // to the lifecycle of context.
        Glide.with(context).load(path).into(this);
    }
}
