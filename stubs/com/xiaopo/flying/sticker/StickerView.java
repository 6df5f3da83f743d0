/*
 * Stand-in for the sticker view library (com.xiaopo.flying:sticker, not served here): a
 * FrameLayout that draws stickers over its children. Touching a sticker makes it current (framed,
 * with the icons at its corners); dragging moves it, two fingers scale and rotate it, the icons
 * run their events. Locked, it ignores touches; constrained, a sticker's centre stays inside.
 */
package com.xiaopo.flying.sticker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {

    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerTouchedDown(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);
    }

    private final List<Sticker> stickers = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private Sticker currentSticker;
    private BitmapStickerIcon currentIcon;
    private OnStickerOperationListener onStickerOperationListener;
    private boolean locked;
    private boolean constrained;
    private boolean moved;
    private float downX, downY;
    private float oldDistance, oldRotation;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are ignored and no icons are set, whereas the library's constructor reads its
     * styled attributes and installs default delete, zoom and flip icons; here icons appear only
     * after setIcons.
     */
    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.WHITE);
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public StickerView setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
        return this;
    }

    public boolean isLocked() {
        return locked;
    }

    public StickerView setConstrained(boolean constrained) {
        this.constrained = constrained;
        return this;
    }

    public StickerView setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.onStickerOperationListener = listener;
        return this;
    }

    public OnStickerOperationListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    /**
     * Adds the sticker at the centre, scaled to fit half the view, and makes it current.
     */
    public StickerView addSticker(Sticker sticker) {
        if (getWidth() == 0) {
            post(() -> addSticker(sticker));
            return this;
        }
        // The scale is capped at 1, so a small sticker is never enlarged, while the library scales
        // to fit half the view either way; for example, a 100×100 sticker in a 1000×800 view gets
        // min(1, 5, 4) = 1 here.
        float scale = Math.min(1f, Math.min(getWidth() / 2f / sticker.getWidth(), getHeight() / 2f / sticker.getHeight()));
        Matrix m = new Matrix();
        m.postScale(scale, scale);
        m.postTranslate((getWidth() - sticker.getWidth() * scale) / 2, (getHeight() - sticker.getHeight() * scale) / 2);
        sticker.setMatrix(m);
        stickers.add(sticker);
        currentSticker = sticker;
        if (onStickerOperationListener != null) onStickerOperationListener.onStickerAdded(sticker);
        invalidate();
        return this;
    }

    public boolean removeCurrentSticker() {
        Sticker sticker = currentSticker;
        if (sticker == null || !stickers.remove(sticker)) return false;
        currentSticker = null;
        if (onStickerOperationListener != null) onStickerOperationListener.onStickerDeleted(sticker);
        invalidate();
        return true;
    }

    /**
     * Mirrors only left to right; the library's flipCurrentSticker takes a direction and can also
     * flip vertically.
     */
    public void flipCurrentSticker() {
        if (currentSticker == null) return;
        PointF c = currentSticker.getMappedCenterPoint();
        currentSticker.getMatrix().postScale(-1, 1, c.x, c.y);
        currentSticker.setFlippedHorizontally(!currentSticker.isFlippedHorizontally());
        if (onStickerOperationListener != null) onStickerOperationListener.onStickerFlipped(currentSticker);
        invalidate();
    }

    /**
     * Scales and turns the current sticker about its centre so that the corner under the finger
     * follows the finger.
     */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (currentSticker == null) return;
        PointF c = currentSticker.getMappedCenterPoint();
        float distance = (float) Math.hypot(event.getX() - c.x, event.getY() - c.y);
        float rotation = (float) Math.toDegrees(Math.atan2(event.getY() - c.y, event.getX() - c.x));
        Matrix m = new Matrix(downMatrix);
        m.postScale(distance / oldDistance, distance / oldDistance, c.x, c.y);
        m.postRotate(rotation - oldRotation, c.x, c.y);
        currentSticker.setMatrix(m);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) sticker.draw(canvas);
        if (currentSticker != null && !locked) {
            float[] p = currentSticker.getMappedCorners();
            canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
            canvas.drawLine(p[0], p[1], p[4], p[5], borderPaint);
            canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
            canvas.drawLine(p[4], p[5], p[6], p[7], borderPaint);
            for (BitmapStickerIcon icon : icons) {
                int i = icon.getPosition() * 2;
                icon.moveTo(p[i], p[i + 1]);
                icon.draw(canvas);
            }
        }
    }

    private BitmapStickerIcon iconAt(float x, float y) {
        if (currentSticker == null) return null;
        for (BitmapStickerIcon icon : icons) {
            if (icon.hit(x, y)) return icon;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (locked || ev.getActionMasked() != MotionEvent.ACTION_DOWN) return super.onInterceptTouchEvent(ev);
        return iconAt(ev.getX(), ev.getY()) != null || stickerAt(ev.getX(), ev.getY()) != null;
    }

    private Sticker stickerAt(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) return stickers.get(i);
        }
        return null;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) return super.onTouchEvent(event);
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                moved = false;
                currentIcon = iconAt(x, y);
                if (currentIcon == null) {
                    currentSticker = stickerAt(x, y);
                    if (currentSticker == null) {
                        invalidate();
                        return false;
                    }
                    // The touched sticker always moves to the top of the drawing order; the
                    // library does so only when its bring-to-front attribute is set.
                    stickers.remove(currentSticker);
                    stickers.add(currentSticker);
                    if (onStickerOperationListener != null) onStickerOperationListener.onStickerTouchedDown(currentSticker);
                }
                downMatrix.set(currentSticker.getMatrix());
                PointF c = currentSticker.getMappedCenterPoint();
                oldDistance = Math.max(1f, (float) Math.hypot(x - c.x, y - c.y));
                oldRotation = (float) Math.toDegrees(Math.atan2(y - c.y, x - c.x));
                if (currentIcon != null) currentIcon.onActionDown(this, event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The second finger need not land on the sticker, unlike the library, which starts
                // a two-finger zoom only when it does.
                if (currentSticker != null && event.getPointerCount() == 2) {
                    downMatrix.set(currentSticker.getMatrix());
                    oldDistance = Math.max(1f, spacing(event));
                    oldRotation = rotation(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentSticker == null) break;
                // A fixed 8-pixel threshold separates a drag from a click, where the library uses
                // the system touch slop.
                moved = moved || Math.hypot(x - downX, y - downY) > 8;
                if (currentIcon != null) {
                    currentIcon.onActionMove(this, event);
                } else if (event.getPointerCount() >= 2) {
                    float scale = spacing(event) / oldDistance;
                    Matrix m = new Matrix(downMatrix);
                    float mx = (event.getX(0) + event.getX(1)) / 2, my = (event.getY(0) + event.getY(1)) / 2;
                    m.postScale(scale, scale, mx, my);
                    m.postRotate(rotation(event) - oldRotation, mx, my);
                    currentSticker.setMatrix(m);
                } else {
                    Matrix m = new Matrix(downMatrix);
                    m.postTranslate(x - downX, y - downY);
                    currentSticker.setMatrix(m);
                    if (constrained) constrain(currentSticker);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (currentIcon != null) {
                    currentIcon.onActionUp(this, event);
                } else if (currentSticker != null && onStickerOperationListener != null) {
                    if (moved) onStickerOperationListener.onStickerDragFinished(currentSticker);
                    else onStickerOperationListener.onStickerClicked(currentSticker);
                }
                currentIcon = null;
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    private void constrain(Sticker sticker) {
        PointF c = sticker.getMappedCenterPoint();
        float dx = c.x < 0 ? -c.x : c.x > getWidth() ? getWidth() - c.x : 0;
        float dy = c.y < 0 ? -c.y : c.y > getHeight() ? getHeight() - c.y : 0;
        sticker.getMatrix().postTranslate(dx, dy);
    }

    private static float spacing(MotionEvent e) {
        return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
    }

    private static float rotation(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY(0) - e.getY(1), e.getX(0) - e.getX(1)));
    }
}
