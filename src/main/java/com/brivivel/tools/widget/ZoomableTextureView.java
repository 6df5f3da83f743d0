/*
 * Plays a local video file through a MediaPlayer on a TextureView, and lets the user drag the view
 * with one finger and pinch-scale it with two. When the surface becomes available, a Surface is
 * wrapped around it and the player is prepared from videoPath, so setPath must be called before
 * then; when the surface is destroyed, both the player and the Surface are released. onMeasure
 * records the view's own size and the bounds of its parent, or of the screen minus system bars,
 * and the drag handler uses these to clamp movement when exceedParent is false. Scale limits come
 * from XML attributes, from the setters or from saved instance state.
 */
package com.brivivel.tools.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.brivivel.tools.R;
import com.brivivel.tools.widget.ZoomType;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import listener.ZoomableViewListener;

public class ZoomableTextureView extends TextureView implements TextureView.SurfaceTextureListener, ZoomableViewListener {
    /**
     * Bundle keys used by onSaveInstanceState and onRestoreInstanceState; the superclass state is
     * nested under SUPER_STATE.
     */
    public static final String SUPER_STATE = "superState";
    public static final String MIN_SCALE = "minScale";
    public static final String MAX_SCALE = "maxScale";

    /**
     * Values for touchMode and gestureState: DRAG is set on the first finger down, ZOOM when a
     * second finger lands.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_DRAG = 1;
    public static final int MODE_ZOOM = 2;

    /**
     * Finger position at ACTION_DOWN in view coordinates; drag deltas are measured against it and
     * it is not updated during moves.
     */
    public float startTouchX, startTouchY;
    /**
     * Finger span at the previous zoom step, replaced on every zoom move so the scale changes step
     * by step.
     */
    public float startPinchDistance;
    /**
     * Applied to both scaleX and scaleY, and pinned to [minScale, maxScale] after each pinch move.
     */
    public float currentScale = 1.0f;
    public int measuredWidth;
    public int measuredHeight;
    /**
     * Unscaled measured size from onMeasure; drag bounds use it, so clamping ignores currentScale.
     */
    public int contentWidth, contentHeight;
    public int parentWidth, parentHeight;
    public Context context;
    public Surface surface;
    public String videoPath;
    public float minScale = 1.0f;
    public float maxScale = 5.0f;
    public int touchMode;
    public boolean exceedParent = true;
    public MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Follows touchMode, except that ACTION_UP resets this field while leaving touchMode
     * unchanged.
     */
    public int gestureState = 0;

    public ZoomableTextureView(Context context) {
        super(context);
        this.context = context;
        loadAttributes(null);
    }

    public ZoomableTextureView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadAttributes(attrs);
    }

    public ZoomableTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        loadAttributes(attrs);
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        // preparePlayer hands this field to the player, so it must be assigned before that call.
        this.surface = new Surface(surface);
        preparePlayer();
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        Log.e("yyyyy", "onSurfaceTextureDestroyed");
        releasePlayer();
        // Returning true tells TextureView to release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {

    }

    /**
     * Moves the view by laying it out at shifted bounds during a one-finger drag, and scales it
     * about its pivot during a two-finger pinch. onTouch returns true for every event, so it
     * consumes the whole gesture.
     */
    public class GestureTouchListener implements OnTouchListener {
        /**
         * Straight-line distance between pointers 0 and 1, e.g. (0,0) and (30,40) give 50; the
         * event must hold at least two pointers.
         */
        public final float spanDistance(MotionEvent event) {
            final float x = event.getX(0) - event.getX(1);
            final float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            int touchX, touchY;
            // The mask strips the pointer index bits, so POINTER_DOWN and POINTER_UP match
            // whichever finger caused them.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    touchMode = MODE_DRAG;
                    gestureState = MODE_DRAG;
                    startTouchX = event.getX();
                    startTouchY = event.getY();
                    break;

                case MotionEvent.ACTION_POINTER_DOWN:
                    // Dragging stops from here on, because POINTER_UP then sets MODE_NONE instead
                    // of returning to drag; only a new ACTION_DOWN restarts it.
                    touchMode = MODE_ZOOM;
                    startPinchDistance = spanDistance(event);
                    gestureState = MODE_ZOOM;
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (touchMode == MODE_DRAG) {
                        float deltaX = event.getX() - startTouchX;
                        float deltaY = event.getY() - startTouchY;

                        // Moves of 3 px or less on both axes are ignored to filter out jitter.
                        if (Math.abs(deltaX) > 3 || Math.abs(deltaY) > 3) {
                            // The new bounds keep the unscaled size, e.g. left 100 plus deltaX 20
                            // with contentWidth 300 gives 120 to 420.
                            touchX = (int) (getLeft() + deltaX);
                            int right = touchX + contentWidth;
                            touchY = (int) (getTop() + deltaY);
                            int bottom = touchY + contentHeight;

                            // Keep the view inside its parent unless it may leave it
                            if (!exceedParent) {
                                // E.g. touchX -15 becomes 0 and right becomes contentWidth; with
                                // parentWidth 1080 and width 300, an overshooting right becomes
                                // 1080 and left becomes 780.
                                if (touchX < 0) {
                                    touchX = 0;
                                    right = 0 + contentWidth;
                                } else if (right > parentWidth) {
                                    right = parentWidth;
                                    touchX = right - contentWidth;
                                }

                                if (touchY < 0) {
                                    touchY = 0;
                                    bottom = 0 + contentHeight;
                                } else if (bottom > parentHeight) {
                                    bottom = parentHeight;
                                    touchY = bottom - contentHeight;
                                }
                            }
                            // Sets the bounds directly rather than through layout params.
                            layout(touchX, touchY, right, bottom);
                        }
                    } else if (touchMode == MODE_ZOOM) {
                        // Scale multiplies by the span ratio against the previous span,
                        // e.g. 1.0 × 300 / 200 = 1.5.
                        final float span = spanDistance(event);
                        currentScale = currentScale * span / ZoomableTextureView.this.startPinchDistance;
                        // Storing the new span makes the next move compare against it, so ratios
                        // chain: spans 200, 300, 330 give scale 1.5 and then 1.65.
                        ZoomableTextureView.this.startPinchDistance = span;
                        // At a bound, currentScale is pinned and the pinned scale is applied.
                        if (currentScale < minScale) {
                            currentScale = minScale;
                        } else if (currentScale > maxScale) {
                            currentScale = maxScale;
                        }

                        // Only the drawing is scaled; contentWidth and contentHeight, which the
                        // drag uses, stay unchanged.
                        setScaleX(currentScale);
                        setScaleY(currentScale);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    gestureState = MODE_NONE;
                    setPressed(false);
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                    touchMode = MODE_NONE;
                    gestureState = MODE_NONE;
                    break;

                case MotionEvent.ACTION_CANCEL:
                    setPressed(false);
                    break;
            }
            return true;
        }
    }

    private void startPlayback(MediaPlayer player) {
        mediaPlayer.start();
    }

    @Override
    public void setPath(String path) {
        // Only stored here; it is read the next time preparePlayer runs, when a surface becomes
        // available.
        videoPath = path;
    }

    @Override
    public Pair<Float, Float> getLocation() {
        final Pair<Float, Float> size = getSize();
        final Float w = size.first;
        final Float h = size.second;
        // Top-left of the scaled content when it scales about its centre: left minus half the
        // growth. E.g. left 100, width 200, scale 1.5 gives w 300 and (200 - 300 + 200) / 2 = 50.
        final float left = (getLeft() * 2 - w + contentWidth) / 2;
        final float top = (getTop() * 2 - h + contentHeight) / 2;
        return new Pair<>(left, top);
    }

    @Override
    @NonNull
    public ZoomType getType() {
        return ZoomType.TEXTURE;
    }

    @Override
    public Pair<Integer, Integer> getCenterLocation() {
        // Integer division, so a width of 301 gives a half of 150.
        final int left = getLeft() + contentWidth / 2;
        final int top = getTop() + contentHeight / 2;
        return new Pair<>(left, top);
    }

    @Override
    public float getScale() {
        return currentScale;
    }

    @Override
    public Pair<Float, Float> getSize() {
        // E.g. 200 × 1.5 gives 300.
        Float w = contentWidth * currentScale, h = contentHeight * currentScale;
        return new Pair<>(w, h);
    }

    public void setMaxScale(float maxScale) {
        // Each limit setter checks the other limit's current value, so the order of setMinScale
        // and setMaxScale calls matters when raising or lowering both.
        if (maxScale < 1 || maxScale < minScale) {
            throw new RuntimeException("maxScale can't be lower than 1 or minScale(" + minScale + ")");
        }
        this.maxScale = maxScale;
    }

    public void setIsExceedParent(boolean exceedParent) {
        this.exceedParent = exceedParent;
    }

    @Override
    public void setMinScale(float minScale) {
        // Accepts values from 0.4 up to the current maxScale.
        if (minScale < .4 || minScale > maxScale) {
            throw new RuntimeException("minScale can't be lower than 1 or larger than maxScale(" + maxScale + ")");
        }
        this.minScale = minScale;
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public int getNavigationBarHeight() {
        // An id of 0 means the framework has no such flag; then, or when the flag is false, the
        // height is 0.
        int showId = getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        if (showId != 0 && getResources().getBoolean(showId)) {
            int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            return context.getResources().getDimensionPixelSize(id);
        }
        return 0;
    }

    public int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = getResources().getDimensionPixelSize(id);
        return statusBarHeight;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Refreshed on every measure pass, so size changes are picked up by the next drag.
        contentWidth = getMeasuredWidth();
        contentHeight = getMeasuredHeight();
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();

        // Without a parent, the usable screen area bounds the drag
        ViewGroup viewGroup = (ViewGroup) getParent();
        if (viewGroup != null) {
            parentWidth = viewGroup.getMeasuredWidth();
            parentHeight = viewGroup.getMeasuredHeight();
        } else {
            parentWidth = getScreenWidth(context);
            // E.g. 2400 - 80 - 130 = 2190 usable pixels.
            parentHeight = getScreenHeight(context) - getStatusBarHeight() - getNavigationBarHeight();
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle is unpacked; any other Parcelable goes straight to super. The limits are
        // restored without the setter checks.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            minScale = bundle.getFloat(MIN_SCALE);
            maxScale = bundle.getFloat(MAX_SCALE);
            // The nested state is what super receives; View rejects a state that is not its own
            // saved-state type.
            state = bundle.getParcelable(SUPER_STATE);
        }

        super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // Only the scale limits are saved; currentScale and the dragged position are not.
        bundle.putParcelable(SUPER_STATE, super.onSaveInstanceState());
        bundle.putFloat(MIN_SCALE, minScale);
        bundle.putFloat(MAX_SCALE, maxScale);
        return bundle;
    }

    public final void loadAttributes(AttributeSet attrs) {
        // With null attrs no attributes are found, so the current field values remain as the
        // defaults.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ZoomableTextureView, 0, 0);
        try {
            minScale = typedArray.getFloat(R.styleable.ZoomableTextureView_minScale, minScale);
            maxScale = typedArray.getFloat(R.styleable.ZoomableTextureView_maxScale, maxScale);
            exceedParent = typedArray.getBoolean(R.styleable.ZoomableTextureView_isExceedParent, exceedParent);
        } finally {
            // Recycling in finally returns the array even if a read throws.
            typedArray.recycle();
        }

        // Runs from every constructor, so the touch handling and surface callbacks are wired for
        // any creation path.
        setOnTouchListener(new GestureTouchListener());
        setSurfaceTextureListener(this);
    }

    public final void preparePlayer() {
        // releasePlayer nulls the field, so a new player is built when the surface comes back.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.setSurface(surface);
        try {
            File file = new File(videoPath);
            // The stream closes right after setDataSource; MediaPlayer allows the caller to close
            // the descriptor once that call returns.
            try (FileInputStream inputStream = new FileInputStream(file)) {
                mediaPlayer.setDataSource(inputStream.getFD());
            }
            // Prepares synchronously. An IOException, including a missing file, is printed and
            // playback setup goes no further; a null videoPath makes the File constructor throw
            // NullPointerException, which this catch does not handle.
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();

        }
        // Registers a callback that starts playback through startPlayback when the player reports
        // that it is prepared.
        mediaPlayer.setOnPreparedListener((mediaPlayer) -> {
            startPlayback(mediaPlayer);
        });
    }

    public void releasePlayer() {
        if (mediaPlayer != null) {
            // The field is nulled after release so that preparePlayer creates a fresh player.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (surface != null) {
            surface.release();
        }
        // Cleared even if it was already null, so the next surface callback always wraps a new
        // texture.
        surface = null;
    }
}
