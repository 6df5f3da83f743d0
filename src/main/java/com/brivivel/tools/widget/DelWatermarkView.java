/*
 * Draws a movable, resizable selection rectangle with thick corner brackets over a translucent
 * fill, bounded by configurable margins. Measurement or setMargin computes a default rectangle in
 * params(). Touch events then move the whole rectangle or drag single edges, clamping to the
 * margins and to a minimum size of two corner lengths. getCutArr reports the current rectangle
 * relative to the margin area's top-left corner.
 */
package com.brivivel.tools.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brivivel.tools.R;

import app.util3.ScreenUtils;

/**
 * 带边框的view
 */

public class DelWatermarkView extends View {
    private Paint paint;
    private Paint bgPaint;
    private int cornerLength;
    private float marginLeft;
    private float marginRight;
    private float marginTop;
    private float marginBottom;
    private int measuredHeight;
    private int measuredWidth;

    /**
     * 框的上下左右边
     */
    public float rectLeft;
    public float rectTop;
    public float rectRight;
    public float rectBottom;
    public boolean isLeft;
    public boolean isTop;
    public boolean isRight;
    public boolean isBottom;
    public boolean isMove;
    /**
     * Holds the previous touch position, not just the down point: ACTION_MOVE overwrites it, so
     * each move works on the change since the last event.
     */
    public float downX;
    public float downY;
    public float lastSlideY;
    public float lastSlideX;

    private int dp3;
    private int dp1;

    /**
     * Subtracts marginLeft from both x values and marginTop from both y values. Example:
     * marginLeft 10, rectLeft 40, rectRight 200 gives x values 30 and 190.
     */
    public float[] getCutArr() {
        float[] arr = new float[4];
        arr[0] = rectLeft - marginLeft;
        arr[1] = rectTop - marginTop;
        arr[2] = rectRight - marginLeft;
        arr[3] = rectBottom - marginTop;
        return arr;
    }

    /**
     * Width of the area inside the margins, not of the selection rectangle.
     */
    public int getRectWidth() {
        return (int) (measuredWidth - marginLeft - marginRight);
    }

    public int getRectHeight() {
        return (int) (measuredHeight - marginTop - marginBottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the first measure with a non-zero size sets the default rectangle; later layout
        // passes keep the user's selection. If setMargin ran before layout, measuredWidth is still
        // 0, so this call still fills in the defaults.
        if (measuredWidth == 0) {
            params();
        }
    }

    public DelWatermarkView(Context context) {
        super(context);
        init();
    }

    public DelWatermarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DelWatermarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        marginLeft = 0;
        marginRight = 0;
        marginTop = 0;
        marginBottom = 0;
        // Dimension values are truncated to whole pixels for the stroke widths.
        dp3 = (int) getResources().getDimension(R.dimen.dimen_3);
        dp1 = (int) getResources().getDimension(R.dimen.dimen_1);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        bgPaint = new Paint();
        bgPaint.setColor(getContext().getResources().getColor(R.color.water_mark_transparent50));
        bgPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Resets the rectangle to defaults: inset 30dp from the left, top and bottom margins and 40dp
     * from the right. Example at 3 px per dp with width 1080 and zero margins: cornerLength 45,
     * rectLeft 90, rectRight 1080 - 120 = 960.
     */
    private void params() {
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        //工具类是给转换像素的
        cornerLength = ScreenUtils.dp2px(getContext(), 15);
        rectLeft = marginLeft + ScreenUtils.dp2px(getContext(), 30);
        rectRight = measuredWidth - marginRight - ScreenUtils.dp2px(getContext(), 40);
        rectTop = marginTop + ScreenUtils.dp2px(getContext(), 30);
        rectBottom = measuredHeight - marginBottom - ScreenUtils.dp2px(getContext(), 30);
    }

    public void setMargin(float marginLeft, float marginTop, float marginRight, float marginBottom) {
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;
        // Recomputing here discards any rectangle the user has already dragged.
        params();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {

        paint.setStrokeWidth(dp1);
        bgPaint.setStrokeWidth(dp1);
        // The white outline is drawn first and the translucent fill over it, so the fill tints the
        // inner half of the stroke.
        canvas.drawRect(rectLeft, rectTop, rectRight, rectBottom, paint);
        canvas.drawRect(rectLeft, rectTop, rectRight, rectBottom, bgPaint);
        drawLine(canvas, rectLeft, rectTop, rectRight, rectBottom);
    }

    private void drawLine(Canvas canvas, float rectLeft, float rectTop, float rectRight, float rectBottom) {
        paint.setStrokeWidth(1);
        paint.setStrokeWidth(dp3);

        // Horizontal bracket segments start dp3/2 (integer division, e.g. 9 gives 4) beyond the
        // corner so they cover the thick vertical segment's end and the corner looks closed.
        canvas.drawLine(rectLeft - dp3 / 2, rectTop, rectLeft + cornerLength, rectTop, paint);
        canvas.drawLine(rectLeft, rectTop, rectLeft, rectTop + cornerLength, paint);

        canvas.drawLine(rectRight + dp3 / 2, rectTop, rectRight - cornerLength, rectTop, paint);
        canvas.drawLine(rectRight, rectTop, rectRight, rectTop + cornerLength, paint);

        canvas.drawLine(rectLeft, rectBottom, rectLeft, rectBottom - cornerLength, paint);
        canvas.drawLine(rectLeft - dp3 / 2, rectBottom, rectLeft + cornerLength, rectBottom, paint);

        canvas.drawLine(rectRight + dp3 / 2, rectBottom, rectRight - cornerLength, rectBottom, paint);
        canvas.drawLine(rectRight, rectBottom, rectRight, rectBottom - cornerLength, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Edge hits use cornerLength as the tolerance. Left is tested before right, and
                // top before bottom, so on a narrow rectangle the left or top edge wins. One
                // horizontal and one vertical flag can both be set, which resizes from a corner.
                if (Math.abs(rectLeft - downX) < cornerLength) {
                    isLeft = true;
                } else if (Math.abs(rectRight - downX) < cornerLength) {
                    isRight = true;
                }
                if (Math.abs(rectTop - downY) < cornerLength) {
                    isTop = true;
                } else if (Math.abs(rectBottom - downY) < cornerLength) {
                    isBottom = true;
                }
                // A touch that is not near any edge (including one outside the rectangle) drags
                // the whole rectangle.
                if (!isLeft && !isTop && !isRight && !isBottom) {
                    isMove = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float nowX = event.getX();
                float nowY = event.getY();
                // Delta since the previous event plus the lastSlide offsets. Example: previous x
                // 100, now 112, lastSlideX 0 gives moveX 12.
                float moveX = nowX - downX + lastSlideX;
                float moveY = nowY - downY + lastSlideY;

                // 移动时
                if (isMove) {
                    rectLeft = rectLeft + moveX;
                    rectRight = rectRight + moveX;
                    rectTop = rectTop + moveY;
                    rectBottom = rectBottom + moveY;
                    //out of scope,restore move
                    if (rectLeft < marginLeft || rectRight > measuredWidth - marginRight) {
                        rectLeft = rectLeft - moveX;
                        rectRight = rectRight - moveX;
                    }
                    if (rectTop < marginTop || rectBottom > measuredHeight - marginBottom) {
                        rectTop = rectTop - moveY;
                        rectBottom = rectBottom - moveY;
                    }
                } else {
                    //左右拖动
                    if (isLeft) {
                        rectLeft = rectLeft + moveX;
                        //left can't exceed margin
                        if (rectLeft < marginLeft)
                            rectLeft = marginLeft;
                        // left must stay at least two corner lengths from right
                        if (rectLeft > (rectRight - cornerLength * 2))
                            rectLeft = (rectRight - cornerLength * 2);
                    } else if (isRight) {
                        rectRight = rectRight + moveX;
                        if (rectRight > (measuredWidth - marginRight)) {
                            rectRight = measuredWidth - marginRight;
                        }
                        //right must stay at least two corner lengths from left
                        if (rectRight < rectLeft + cornerLength * 2) {
                            rectRight = rectLeft + cornerLength * 2;
                        }
                    }
                    //上下拖动
                    if (isTop) {
                        rectTop = rectTop + moveY;
                        if (rectTop < marginTop) {
                            rectTop = marginTop;
                        }
                        if (rectTop > (rectBottom - cornerLength * 2)) {
                            rectTop = rectBottom - cornerLength * 2;
                        }
                    } else if (isBottom) {
                        rectBottom = rectBottom + moveY;
                        if (rectBottom > (measuredHeight - marginBottom)) {
                            rectBottom = measuredHeight - marginBottom;
                        }
                        if (rectBottom < rectTop + cornerLength * 2) {
                            rectBottom = rectTop + cornerLength * 2;
                        }
                    }

                }
                // Redraws on every move, even when clamping left the rectangle unchanged.
                invalidate();
                downX = nowX;
                downY = nowY;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // CANCEL is treated like UP so an interrupted gesture does not leave an edge flag
                // set for the next one.
                isLeft = false;
                isRight = false;
                isTop = false;
                isBottom = false;
                isMove = false;
                break;
        }
        // Always consumes the event; ACTION_DOWN has to be consumed for the view to get the MOVE
        // and UP events that follow.
        return true;
    }
}
