/*
 * A TextureView that plays a video file from a path and lets the user drag it with one finger and
 * pinch it with two. setPath must store the path before the surface texture becomes available,
 * because onSurfaceTextureAvailable wraps the texture in a Surface and prepares the MediaPlayer
 * from videoPath; destroying the texture releases both. Drags move the view by calling layout()
 * with new bounds, optionally clamped to the parent. Pinches change scale, which
 * setScaleX/setScaleY apply around the view's pivot, limited to the range set by minScale and
 * maxScale. The Lazy overrides report the view's scaled size and position from these same fields.
 */
package com.android.mvideo.tools.viewmodel;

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

import com.android.mvideo.tools.R;
import com.android.mvideo.tools.widget.ZoomType;

import java.io.IOException;

import zoom.Lazy;

public class ZoomableTextureView extends TextureView implements TextureView.SurfaceTextureListener,Lazy {
    public Context context;
    public static final String SUPER_STATE_KEY = "superState";

    public static final int MODE_NONE = 0;
    public static final int MODE_DRAG = 1;
    public static final int MODE_ZOOM = 2;
    public float scale = 1.0f;
    public float minScale = 1.0f;// 最小缩放
    public float maxScale = 5.0f;// 最大缩放
    public int measuredWidth;
    public int measuredHeight;
    public int baseWidth;
    public int baseHeight;
    public boolean exceedParent = true; // 拖动时是否可以超出父布局边界
    public int boundWidth;
    public int boundHeight;
    public static final String MIN_SCALE_KEY = "minScale";
    public static final String MAX_SCALE_KEY = "maxScale";
    /**
     * Holds MODE_DRAG after ACTION_DOWN and MODE_ZOOM after a second finger goes down; ACTION_MOVE
     * acts only on these two values.
     */
    public int touchMode;
    /**
     * Distance between the first two pointers at the previous zoom step; each move divides the new
     * distance by it to get the scale factor.
     */
    public float oldDistance;
    public float startX;
    public float startY;
    public MediaPlayer mediaPlayer = new MediaPlayer();
    public Surface surface;
    public int previousTouchMode = MODE_NONE;
    public String videoPath;
    private boolean prepared;


    public ZoomableTextureView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initAttributes(attrs);
    }

    public ZoomableTextureView(Context context) {
        super(context);
        this.context=context;
        initAttributes(null);
    }

    public ZoomableTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initAttributes(attrs);
    }

    @Override
    public Pair<Integer, Integer> getCenterLocation() {
        // Uses the unscaled measured size, so the result is the centre of the layout box; it does
        // not change while zooming because scaling keeps the centre fixed.
        int centerX = getLeft() + measuredWidth / 2;
        int centerY = getTop() + measuredHeight / 2;
        return new Pair<>(centerX, centerY);
    }

    @Override
    public Pair<Float, Float> getLocation() {
        Pair<Float, Float> imageSize = getSize();
        Float imageWidth = imageSize.first;
        Float imageHeight = imageSize.second;
        // Equals getLeft() + (measuredWidth - imageWidth) / 2, the visible left edge when the view
        // is scaled about its centre. For example, width 200 at scale 2 gives imageWidth 400 and a
        // left edge 100 px left of getLeft().
        float left = ((2 * getLeft() - imageWidth + measuredWidth) / 2);
        float top = ((2 * getTop() - imageHeight + measuredHeight) / 2);
        return new Pair<>(left, top);
    }

    public int getNavigationBarHeight() {
        int showNavigationBarId = getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        // Returns 0 when the system has no config_showNavigationBar flag or the flag is false, so
        // the fallback bounds then subtract only the status bar.
        if (showNavigationBarId != 0 && getResources().getBoolean(showNavigationBarId)) {
            final String navigationBarHeight = "navigation_bar_height";

            int resourceId = context.getResources().getIdentifier(navigationBarHeight, "dimen", "android");
            return context.getResources().getDimensionPixelSize(resourceId);
        } else {
            return 0;
        }
    }

    @Override
    public Pair<Float, Float> getSize() {
        Float imageHeight = measuredHeight * scale;
        Float imageWidth = measuredWidth * scale;
        return new Pair<>(imageWidth, imageHeight);
    }

    public int getStatusBarHeight() {
        String statusBarHeight = "status_bar_height";
        int resourceId = getResources().getIdentifier(statusBarHeight, "dimen", "android");

        return this.getResources().getDimensionPixelSize(resourceId);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        baseWidth = getMeasuredWidth();
        baseHeight = getMeasuredHeight();
        // Drag clamping uses boundWidth and boundHeight; they come from the parent's measured
        // size, or the screen size minus the system bars when the view has no parent.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            boundWidth = parent.getMeasuredWidth();
            boundHeight = parent.getMeasuredHeight();
        } else {
            boundWidth = getScreenWidth(context);
            boundHeight = getScreenHeight(context) - getStatusBarHeight() - getNavigationBarHeight();
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Unwraps the Bundle written by onSaveInstanceState so the superclass gets its own state
        // back. Only the limits are restored; the current scale and position are not saved.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            minScale = bundle.getFloat(MIN_SCALE_KEY);
            maxScale = bundle.getFloat(MAX_SCALE_KEY);
            state = bundle.getParcelable(SUPER_STATE_KEY);
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(SUPER_STATE_KEY, super.onSaveInstanceState());
        bundle.putFloat(MIN_SCALE_KEY, minScale);//保存属性值
        bundle.putFloat(MAX_SCALE_KEY, maxScale);
        return bundle;
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, final int width, final int height) {
        // The Surface is kept so that releasePlayer can free it when the texture is destroyed.
        surface = new Surface(surfaceTexture);
        preparePlayer();
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, final int width, final int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
        Log.e("yyyyy","onSurfaceTextureDestroyed");
        releasePlayer();
        // Returning true lets TextureView release the SurfaceTexture.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull final  SurfaceTexture surfaceTexture) {
    }
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public float getScale() {
        return scale;
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    @NonNull
    @Override
    public ZoomType getType() {
        return ZoomType.TEXTURE;
    }

    public void setMaxScale(float maxScale) {
        // The maximum must be at least 1 and not below the current minimum, so to widen the range,
        // set the maximum before the minimum.
        if (maxScale < 1 || maxScale < minScale) {
            throw new RuntimeException("maxScale can't be lower than 1 or minScale(" + minScale + ")");
        } else this.maxScale = maxScale;
    }

    @Override
    public void setMinScale(float minScale) {
        // Accepts values from 0.4 up to the current maximum, so a minimum below 1 lets the user
        // pinch the video smaller than its layout size.
        if (minScale < 0.4f || minScale > maxScale) {
            throw new RuntimeException("minScale can't be lower than 1 or larger than maxScale(" + maxScale + ")");
        } else this.minScale = minScale;
    }

    // 拖动时是否可以超出父布局边界控制
    public void setIsExceedParent(boolean isExceedParent) {
        this.exceedParent = isExceedParent;
    }


    public final void initAttributes(AttributeSet attrs) {
        // Reads the zv_min, zv_max and zv_exceedparent XML attributes and falls back to the field
        // defaults. These values skip the range checks in the setters.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.ZoomableTextureView, 0, 0);
        try {
            minScale = typedArray.getFloat(R.styleable.ZoomableTextureView_zv_min, minScale);
            maxScale = typedArray.getFloat(R.styleable.ZoomableTextureView_zv_max, maxScale);
            exceedParent = typedArray.getBoolean(R.styleable.ZoomableTextureView_zv_exceedparent, exceedParent);
        } finally {
            typedArray.recycle();
        }
        // Also registers the view as its own surface texture listener, so playback starts as soon
        // as the texture exists.
        setOnTouchListener(new ZoomTouchListener());
        setSurfaceTextureListener(this);
    }

    public final void preparePlayer() {
        // After releasePlayer sets the player to null, this creates a new one, so the view can
        // prepare again when a new surface texture becomes available.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.setSurface(surface);
        try {
            mediaPlayer.setDataSource(videoPath);
            // Prepares synchronously on the calling thread. On an IOException, prepared stays
            // false, so releasePlayer will not call stop() on a player that never reached the
            // prepared state.
            mediaPlayer.prepare();
            prepared = true;
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        mediaPlayer.setOnPreparedListener(mp -> onPrepared(mp));
    }

    private void onPrepared(MediaPlayer mp) {
        mediaPlayer.start();
    }

     public class ZoomTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // The mask removes the pointer index from the action, so ACTION_POINTER_DOWN and
            // ACTION_POINTER_UP match for any finger.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // 单指事件
                    touchMode = MODE_DRAG;
                    previousTouchMode = MODE_DRAG;
                    // These coordinates are relative to the view. The view moves with the finger,
                    // so each later delta is measured against the same point under the finger.
                    startX = event.getX();
                    startY = event.getY();
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // 多指事件， 拦截其事件向后传递。
                    touchMode = MODE_ZOOM;
                    oldDistance = spacing(event);
                    previousTouchMode = MODE_ZOOM;
                    break;

                case MotionEvent.ACTION_UP:
                    previousTouchMode = MODE_NONE;
                    setPressed(false);
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                    // Once one of two fingers lifts, moves with the remaining finger are ignored
                    // until a new ACTION_DOWN starts a drag.
                    touchMode = MODE_NONE;
                    previousTouchMode = MODE_NONE;
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (touchMode == MODE_DRAG) {
                        float deltaX = event.getX() - startX;
                        float deltaY = event.getY() - startY;
                        // 移动距离超过阈值时才移动
                        if (Math.abs(deltaX) > 3.0f || Math.abs(deltaY) > 3.0f) {
                            // 移动
                            int left = (int) (getLeft() + deltaX);
                            int right = left + measuredWidth;
                            int top = (int) (getTop() + deltaY);
                            int bottom = top + measuredHeight;
                            // Clamping uses the unscaled measured size. For example, with
                            // boundWidth 1080, width 400 and a computed left of 800, right becomes
                            // 1080 and left becomes 680.
                            if (!exceedParent) {
                                // 如果超出父布局，将其移入父布局中
                                if (left < 0) {
                                    left = 0;
                                    right = left + measuredWidth;
                                } else if (right > boundWidth) {
                                    right = boundWidth;
                                    left = right - measuredWidth;
                                }
                                if (top < 0) {
                                    top = 0;
                                    bottom = top + measuredHeight;
                                } else if (bottom > boundHeight) {
                                    bottom = boundHeight;
                                    top = bottom - measuredHeight;
                                }
                            }
                            layout(left, top, right, bottom);
                        }
                    } else if (touchMode == MODE_ZOOM) {
                        // 放大缩小中
                        float newDistance = spacing(event);
                        // For example, scale 1.0, an old distance of 100 and a new distance of 150
                        // give 1.5; the result is then limited to the range from minScale to
                        // maxScale.
                        scale = scale * newDistance / oldDistance;
                        oldDistance = newDistance;
                        if (scale < minScale) {
                            scale = minScale;
                        } else if (scale > maxScale) {
                            scale = maxScale;
                        }
                        ZoomableTextureView.this.setScaleX(scale);
                        ZoomableTextureView.this.setScaleY(scale);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    setPressed(false);
                    break;
            }

            // Consumes every event so the view keeps getting the move and pointer events of the
            // whole gesture.
            return true;
        }

        /**
         * 计算两点之间的距离。
         */
        public final float spacing(MotionEvent event) {
            // Only pointers 0 and 1 are measured, so a third finger does not change the zoom.
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }
    }

    public void releasePlayer(){
        if (surface != null) {
            surface.release();
        }
        surface=null;
        if(mediaPlayer!=null){
            // stop() is called only on a prepared player, because MediaPlayer does not allow
            // stop() while it is idle; release() is always called.
            if (prepared) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            prepared = false;
        }
    }

    @Override
    public void setPath(String path) {
        // Only stored here; the path takes effect the next time preparePlayer runs from
        // onSurfaceTextureAvailable.
        this.videoPath =path;
    }
}
