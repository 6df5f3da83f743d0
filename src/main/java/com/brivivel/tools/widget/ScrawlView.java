/*
 * Records finger strokes as paths and redraws all of them on every frame. Each touch-down starts a
 * new Path with its own Paint built from the current colour and width, so later setter calls only
 * affect strokes begun afterwards. The paths and paints lists grow and shrink together, index for
 * index. onDraw relies on that to pair them, and backPath keeps it by removing from both.
 */
package com.brivivel.tools.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Free-hand drawing over the video: each stroke keeps the colour and width set when it began;
 * backPath removes the last one. Touches are taken only in draw mode.
 */
public class ScrawlView extends View {

    /**
     * Kept index-aligned with paints: entry i is drawn with paints entry i.
     */
    private final List<Path> paths = new ArrayList<>();
    private final List<Paint> paints = new ArrayList<>();
    private int paintColor = Color.RED;
    private float paintSize = 10;
    private boolean drawMode;
    /**
     * The stroke under the finger, or null between gestures so that stray move events add nothing.
     */
    private Path current;

    public ScrawlView(Context context) {
        this(context, null);
    }

    public ScrawlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrawlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNewPaintColor(int color) {
        paintColor = color;
    }

    public void setNewSize(float size) {
        paintSize = size;
    }

    public void setDrawMode(boolean drawMode) {
        this.drawMode = drawMode;
    }

    public void backPath() {
        if (!paths.isEmpty()) {
            paths.remove(paths.size() - 1);
            paints.remove(paints.size() - 1);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false outside draw mode leaves the touch for the views beneath. The true
        // returned below keeps the rest of the gesture coming here.
        if (!drawMode) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setColor(paintColor);
                paint.setStrokeWidth(paintSize);
                current = new Path();
                current.moveTo(x, y);
                paths.add(current);
                paints.add(paint);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) current.lineTo(x, y);
                break;
            // Up, cancel and any other action, including a second finger going down, end the
            // stroke. The finished path stays in the list.
            default:
                current = null;
                break;
        }
        invalidate();
        return true;
    }
}
