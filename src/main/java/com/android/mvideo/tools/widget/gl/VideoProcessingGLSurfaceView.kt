/*
 * Blends a second texture over each decoded video frame using GLES 2.0, as a processor for
 * ExoGLSurfaceView. initialize must run first, on the GL thread: it compiles the shader pair, sets
 * full-screen quad attributes and uploads overlayBitmap into textures[0]. draw then binds the
 * incoming frame to unit 0 and that overlay to unit 1, and draws one quad with the frame's
 * transform. renderWidth and renderHeight are read only once, when overlayBitmap is first built.
 */
package com.android.mvideo.tools.widget.gl

import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLUtils

import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.GlUtil

import java.io.IOException

class VideoProcessingGLSurfaceView : ExoGLSurfaceView.VideoProcessor {

    private var program: GlUtil.Program? = null
    var textures = IntArray(1)
    var renderWidth = 0
    var renderHeight = 0
    private val OVERLAY_WIDTH = 100
    private val OVERLAY_HEIGHT = 100
    /**
     * Built on first access, which is the upload in initialize, so renderWidth and renderHeight
     * must already be positive by then, since createBitmap rejects zero; later size changes never
     * resize it.
     */
    private val overlayBitmap by lazy {
        Bitmap.createBitmap(renderWidth, renderHeight, Bitmap.Config.ARGB_8888)
    }

    override fun initialize(context: Context) {
        program = try {
            GlUtil.Program(
                context,
                "bitmap_overlay_video_processor_vertex.glsl",
                "bitmap_overlay_video_processor_fragment.glsl"
            )
        } catch (e: IOException) {
            // A missing or unreadable shader asset becomes an unchecked failure, so initialize
            // declares no checked exception.
            throw IllegalStateException(e)
        }

        // Four components per vertex (homogeneous coordinates).
        program?.setBufferAttribute("aFramePosition", GlUtil.getNormalizedCoordinateBounds(), 4)
        program?.setBufferAttribute("aTexCoords",  GlUtil.getTextureCoordinateBounds(), 4)

        GLES20.glGenTextures(1, textures, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0])
        GLES20.glTexParameterf(
            GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST.toFloat()
        )
        GLES20.glTexParameterf(
            GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR.toFloat()
        )
        GLES20.glTexParameterf(
            GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT.toFloat()
        )
        GLES20.glTexParameterf(
            GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT.toFloat()
        )
        // Uploads the bitmap's pixels as level 0 of the texture bound above.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, overlayBitmap, 0)
    }

    override fun setSurfaceSize(width: Int, height: Int) {

    }

    override fun draw(textureId: Int, timestampUs: Long, transformMatrix: FloatArray?) {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0])
        GlUtil.checkGlError()
        // Throws if draw runs before initialize has built the program.
        val program: GlUtil.Program = Assertions.checkNotNull(this.program)
        program.setSamplerTexIdUniform("uTexSampler0", textureId, /* texUnitIndex= */ 0)
        program.setSamplerTexIdUniform("uTexSampler1", textures[0], /* texUnitIndex= */1)
        // The frame's transform matrix is required; a null one throws here.
        program.setFloatsUniform("uTexTransform", transformMatrix!!)
        program.bindAttributesAndUniforms()
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        // The four-vertex triangle strip forms a quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, /* first= */0, /* count= */4)

    }

}
