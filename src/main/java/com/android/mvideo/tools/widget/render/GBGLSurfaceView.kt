/*
 * A GLSurfaceView with an OpenGL ES 2.0 context that passes its layout size and the video size to
 * a GSYVideoGLViewBaseRender. It serves as its own size source for MeasureHelper, relaying video
 * width, height and aspect values from the listener set by setVideoParamsListener, or 0 when none
 * is set. On each measure pass, MeasureHelper is prepared with the specs and the rotation, and
 * then the measured view size and the current video size are copied into the renderer.
 */
package com.android.mvideo.tools.widget.render

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet

class GBGLSurfaceView : GLSurfaceView, MeasureHelper.MeasureFormVideoParamsListener {

    //代理视频的宽高，用于计算宽高
    private var mVideoParamsListener: MeasureHelper.MeasureFormVideoParamsListener? = null
    private var mRenderer: GSYVideoGLViewBaseRender? = null
    private var measureHelper: MeasureHelper? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setEGLContextClientVersion(2)
        measureHelper = MeasureHelper(this, this)
    }

    /**
     * Does nothing until both a params listener and a renderer are set. Any exception while
     * copying is printed and dropped, so measuring still completes.
     */
    private fun initRenderMeasure() {
        val listener = mVideoParamsListener
        try {
            if (listener != null) {
                val videoWidth: Int? = listener?.currentVideoWidth
                val videoHeight: Int? = mVideoParamsListener?.currentVideoHeight
                mRenderer?.let {
                    mRenderer?.currentViewWidth = measureHelper?.measuredWidth ?: 0
                    mRenderer?.currentViewHeight = measureHelper?.measuredHeight ?: 0
                    mRenderer?.currentVideoWidth = videoWidth ?: 0
                    mRenderer?.currentVideoHeight = videoHeight ?: 0
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measureHelper?.prepareMeasure(widthMeasureSpec, heightMeasureSpec, rotation.toInt())
        initRenderMeasure()
    }

    fun setRender(renderer: GSYVideoGLViewBaseRender) {
        mRenderer = renderer
        // GLSurfaceView accepts a renderer only once, so a second call throws.
        setRenderer(renderer)
    }

    override fun getCurrentVideoHeight(): Int = mVideoParamsListener?.currentVideoHeight ?: 0

    override fun getCurrentVideoWidth(): Int = mVideoParamsListener?.currentVideoWidth ?: 0

    override fun getVideoSarDen(): Int = mVideoParamsListener?.videoSarDen ?: 0

    override fun getVideoSarNum(): Int = mVideoParamsListener?.videoSarNum ?: 0

    fun setVideoParamsListener(listener: MeasureHelper.MeasureFormVideoParamsListener) {
        mVideoParamsListener = listener
    }
}
