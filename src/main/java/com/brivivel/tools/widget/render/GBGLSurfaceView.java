package com.brivivel.tools.widget.render;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import androidx.compose.runtime.internal.StabilityInferred;

import com.brivivel.tools.widget.render.MeasureHelper.MeasureFormVideoParamsListener;

import kotlin.Metadata;
import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = {"\0:\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0005\n\u0002\u0010\b\n\u0002\b\u0007\b\u0017\u0018\u00002\u00020\u00012\u00020\u0002B\u001d\b\u0007\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\n\b\u0002\u0010\u0005\u001a\u0004\u0018\u00010\u0006\u00a2\u0006\u0004\b\u0007\u0010\bJ\u0010\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u0002H\u0016J\u000e\u0010\u0011\u001a\u00020\u000f2\u0006\u0010\u0012\u001a\u00020\fJ\u0018\u0010\u0013\u001a\u00020\u000f2\u0006\u0010\u0014\u001a\u00020\u00152\u0006\u0010\u0016\u001a\u00020\u0015H\u0014J\b\u0010\u0017\u001a\u00020\u000fH\u0002J\b\u0010\u0018\u001a\u00020\u0015H\u0016J\b\u0010\u0019\u001a\u00020\u0015H\u0016J\b\u0010\u001a\u001a\u00020\u0015H\u0016J\b\u0010\u001b\u001a\u00020\u0015H\u0016R\u0010\u0010\t\u001a\u0004\u0018\u00010\nX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u000b\u001a\u0004\u0018\u00010\fX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\r\u001a\u0004\u0018\u00010\u0002X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u001c"}, d2 = {"Lcom/brivivel/tools/widget/render/GBGLSurfaceView;", "Landroid/opengl/GLSurfaceView;", "Lcom/brivivel/tools/widget/render/MeasureHelper$MeasureFormVideoParamsListener;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "<init>", "(Landroid/content/Context;Landroid/util/AttributeSet;)V", "measureHelper", "Lcom/brivivel/tools/widget/render/MeasureHelper;", "mRenderer", "Lcom/brivivel/tools/widget/render/GSYVideoGLViewBaseRender;", "mVideoParamsListener", "setVideoParamsListener", "", "listener", "setRender", "renderer", "onMeasure", "widthMeasureSpec", "", "heightMeasureSpec", "initRenderMeasure", "getCurrentVideoWidth", "getCurrentVideoHeight", "getVideoSarNum", "getVideoSarDen", "app_release"}, k = 1, mv = {2, 1, 0}, xi = 48)
@StabilityInferred(parameters = 0)
public class GBGLSurfaceView extends GLSurfaceView implements MeasureFormVideoParamsListener {

    public static final int $stable = 8;

    @org.jetbrains.annotations.Nullable
    private MeasureHelper measureHelper;

    @org.jetbrains.annotations.Nullable
    private GSYVideoGLViewBaseRender mRenderer;

    @org.jetbrains.annotations.Nullable
    private MeasureFormVideoParamsListener mVideoParamsListener;



    @JvmOverloads
    public GBGLSurfaceView(@NotNull Context context, @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context,attrs);
        setEGLContextClientVersion(2);
        this.measureHelper = new MeasureHelper(this, this);
    }

    @JvmOverloads
    public GBGLSurfaceView(@NotNull Context context) {
        this(context, (AttributeSet) null);
    }

    // Pushes the measured view size and the current video size to the renderer.
    private final void initRenderMeasure() {
        if (this.mVideoParamsListener != null) {
            try {
                MeasureFormVideoParamsListener widthListener = this.mVideoParamsListener;
                Integer videoWidth = widthListener != null ? Integer.valueOf(widthListener.getCurrentVideoWidth()) : null;
                MeasureFormVideoParamsListener heightListener = this.mVideoParamsListener;
                Integer videoHeight = heightListener != null ? Integer.valueOf(heightListener.getCurrentVideoHeight()) : null;
                if (this.mRenderer != null) {
                    GSYVideoGLViewBaseRender viewWidthRender = this.mRenderer;
                    if (viewWidthRender != null) {
                        MeasureHelper measureHelper = this.measureHelper;
                        viewWidthRender.setCurrentViewWidth(measureHelper != null ? measureHelper.getMeasuredWidth() : 0);
                    }
                    GSYVideoGLViewBaseRender viewHeightRender = this.mRenderer;
                    if (viewHeightRender != null) {
                        MeasureHelper measureHelper = this.measureHelper;
                        viewHeightRender.setCurrentViewHeight(measureHelper != null ? measureHelper.getMeasuredHeight() : 0);
                    }
                    GSYVideoGLViewBaseRender videoWidthRender = this.mRenderer;
                    if (videoWidthRender != null) {
                        videoWidthRender.setCurrentVideoWidth(videoWidth != null ? videoWidth.intValue() : 0);
                    }
                    GSYVideoGLViewBaseRender videoHeightRender = this.mRenderer;
                    if (videoHeightRender != null) {
                        videoHeightRender.setCurrentVideoHeight(videoHeight != null ? videoHeight.intValue() : 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override // com.brivivel.tools.widget.render.MeasureHelper.MeasureFormVideoParamsListener
    public int getCurrentVideoHeight() {
        MeasureFormVideoParamsListener listener = this.mVideoParamsListener;
        return listener != null ? listener.getCurrentVideoHeight() : 0;
    }

    @Override // com.brivivel.tools.widget.render.MeasureHelper.MeasureFormVideoParamsListener
    public int getCurrentVideoWidth() {
        MeasureFormVideoParamsListener listener = this.mVideoParamsListener;
        return listener != null ? listener.getCurrentVideoWidth() : 0;
    }

    @Override // com.brivivel.tools.widget.render.MeasureHelper.MeasureFormVideoParamsListener
    public int getVideoSarDen() {
        MeasureFormVideoParamsListener listener = this.mVideoParamsListener;
        return listener != null ? listener.getVideoSarDen() : 0;
    }

    @Override // com.brivivel.tools.widget.render.MeasureHelper.MeasureFormVideoParamsListener
    public int getVideoSarNum() {
        MeasureFormVideoParamsListener listener = this.mVideoParamsListener;
        return listener != null ? listener.getVideoSarNum() : 0;
    }

    @Override // android.opengl.GLSurfaceView, android.view.SurfaceView, android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        MeasureHelper measureHelper = this.measureHelper;
        if (measureHelper != null) {
            measureHelper.prepareMeasure(widthMeasureSpec, heightMeasureSpec, (int) getRotation());
        }
        initRenderMeasure();
    }

    public final void setRender(@NotNull GSYVideoGLViewBaseRender renderer) {
        this.mRenderer = renderer;
        setRenderer(renderer);
    }

    public void setVideoParamsListener(@NotNull MeasureFormVideoParamsListener listener) {
        this.mVideoParamsListener = listener;
    }
}
