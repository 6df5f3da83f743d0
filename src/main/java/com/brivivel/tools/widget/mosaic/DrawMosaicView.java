/*
 * Keeps a list of strokes in the picture's own pixel coordinates, mapping touches in through the
 * inverse of a fit-centre matrix. Every draw, and getMosaicBitmap, rebuilds a picture-sized layer.
 * The strokes are first drawn as a mask, with eraser strokes clearing it. The mosaic bitmap is
 * then drawn only where the mask is opaque, and the result is placed over the picture. Loading a
 * new picture discards all strokes.
 */
package com.brivivel.tools.widget.mosaic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a picture and lets the finger paint a mosaic (or blur) layer over it; in eraser mode the
 * finger wipes painted parts off again. The picture is fitted into the view.
 */
public class DrawMosaicView extends View {

    /**
     * The path is in picture pixels and the width in view pixels. The erase flag is fixed when the
     * finger goes down.
     */
    private static class Stroke {
        final Path path = new Path();
        final float width;
        final boolean erase;

        Stroke(float width, boolean erase) {
            this.width = width;
            this.erase = erase;
        }
    }

    private final List<Stroke> strokes = new ArrayList<>();
    /**
     * matrix maps picture pixels to view pixels; inverse maps view pixels back.
     */
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private Bitmap background;
    private Bitmap mosaic;
    private MosaicUtil.MosaicType type = MosaicUtil.MosaicType.MOSAIC;
    private float brushWidth = 10;
    private Stroke current;

    public DrawMosaicView(Context context) {
        this(context, null);
    }

    public DrawMosaicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawMosaicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMosaicBackgroundResource(String path) {
        background = BitmapFactory.decodeFile(path);
        // Old strokes are dropped because their coordinates belong to the previous picture.
        strokes.clear();
        updateMatrix();
        invalidate();
    }

    /**
     * The layer the brush reveals; choosing one leaves eraser mode.
     */
    public void setMosaicResource(Bitmap bitmap) {
        mosaic = bitmap;
        type = MosaicUtil.MosaicType.MOSAIC;
        invalidate();
    }

    public void setMosaicType(MosaicUtil.MosaicType type) {
        this.type = type;
    }

    /**
     * Brush width in dp of the view.
     */
    public void setMosaicBrushWidth(int width) {
        // 10 dp at density 3 gives 30 view pixels.
        brushWidth = width * getResources().getDisplayMetrics().density;
    }

    /**
     * The picture at its own size with the painted mosaic on it.
     */
    public Bitmap getMosaicBitmap() {
        if (background == null) return null;
        // A mutable copy, so the layer can be drawn onto it while background stays unchanged.
        Bitmap out = background.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap layer = paintedLayer();
        if (layer != null) {
            new Canvas(out).drawBitmap(layer, 0, 0, null);
            layer.recycle();
        }
        return out;
    }

    private Bitmap paintedLayer() {
        if (background == null || mosaic == null || strokes.isEmpty()) return null;
        Bitmap layer = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(layer);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // mapRadius(1) gives view pixels per picture pixel, so at scale 0.5 a 30 px brush becomes
        // 60 picture pixels.
        float scale = matrix.mapRadius(1f);
        for (Stroke s : strokes) {
            paint.setStrokeWidth(s.width / (scale == 0 ? 1 : scale));
            // Eraser strokes clear the mask where earlier strokes had painted it.
            paint.setXfermode(s.erase ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
            canvas.drawPath(s.path, paint);
        }
        Paint in = new Paint();
        // SRC_IN keeps the mosaic only where the strokes left the mask opaque.
        in.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        Matrix fit = new Matrix();
        // Stretches the mosaic to the picture's size, whatever size the mosaic is.
        fit.setScale(background.getWidth() / (float) mosaic.getWidth(), background.getHeight() / (float) mosaic.getHeight());
        canvas.drawBitmap(mosaic, fit, in);
        return layer;
    }

    private void updateMatrix() {
        matrix.reset();
        if (background == null || getWidth() == 0 || getHeight() == 0) return;
        // For a 1080x1920 view and a 2160x3000 picture, scale is min(0.5, 0.64) = 0.5. The picture
        // then fills 1080x1500 and is shifted down by (1920-1500)/2 = 210.
        float scale = Math.min(getWidth() / (float) background.getWidth(), getHeight() / (float) background.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - background.getWidth() * scale) / 2, (getHeight() - background.getHeight() * scale) / 2);
        matrix.invert(inverse);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refits the picture whenever the view size changes.
        updateMatrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (background == null) return;
        canvas.drawBitmap(background, matrix, null);
        // Rebuilt on every draw at full picture size, then recycled once drawn.
        Bitmap layer = paintedLayer();
        if (layer != null) {
            canvas.drawBitmap(layer, matrix, null);
            layer.recycle();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (background == null) return false;
        float[] p = {event.getX(), event.getY()};
        // Converts the touch into picture coordinates, so strokes stay on the same part of the
        // picture at any view size.
        inverse.mapPoints(p);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Stroke(brushWidth, type == MosaicUtil.MosaicType.ERASER);
                current.path.moveTo(p[0], p[1]);
                strokes.add(current);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) current.path.lineTo(p[0], p[1]);
                break;
            default:
                // Up, cancel and any other action end the stroke; the stroke itself is kept.
                current = null;
                break;
        }
        invalidate();
        return true;
    }
}
