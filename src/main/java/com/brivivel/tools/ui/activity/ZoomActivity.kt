/*
 * Plays the video file named by the intent's path extra on the zoomView TextureView. The activity
 * registers itself as the texture listener once the view is bound, and when the texture is ready
 * it wraps it in a Surface and builds a MediaPlayer on it. The player's prepared callback calls
 * startPlayback, so playback begins when preparation ends. When the texture is destroyed, the
 * player and Surface are released and cleared.
 */
package com.brivivel.tools.ui.activity

import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import com.brivivel.tools.base.BaseActivity
import com.brivivel.tools.databinding.ActivityZoomBinding
import java.io.IOException

class ZoomActivity : BaseActivity<ActivityZoomBinding>(), TextureView.SurfaceTextureListener {
    /**
     * Read once from the intent on first use; null when the extra is absent.
     */
    val path: String? by lazy {
        intent?.getStringExtra("path")
    }
    private var isPrepared: Boolean = false
    var mediaPlayer: MediaPlayer? = null
    var mSurface: Surface? = null
    override fun inflateBinding(inflater: LayoutInflater) = ActivityZoomBinding.inflate(inflater)

    override fun onViewBound(savedInstanceState: Bundle?) {
        binding.zoomView.surfaceTextureListener = this
    }

    override fun onExtrasReady() {
    }

    override fun initData() {
    }

    /**
     * The player is released before the Surface it draws into. Both fields are nulled so a later
     * surface starts fresh, and returning true lets the TextureView release the SurfaceTexture
     * itself.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        mediaPlayer?.release()
        mediaPlayer = null
        mSurface?.release()
        mSurface = null
        return true
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {

    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // mSurface must be set before preparePlayer runs, since setSurface reads this field.
        mSurface = Surface(surface)
        preparePlayer()
    }

    fun preparePlayer() {
        mediaPlayer = MediaPlayer()

        try {
            // Set the video surface and data source
            mediaPlayer?.setSurface(mSurface)
            mediaPlayer?.setDataSource(path)
            mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)

            // Set the OnPrepared listener to start playback when ready
            mediaPlayer?.setOnPreparedListener(MediaPlayer.OnPreparedListener {
                // When the player is ready, start playback
                startPlayback()
            })
        } catch (e: Exception) {
            e.printStackTrace()
            // Returning here skips prepare() when any setup call threw, for example a failing
            // setDataSource.
            return
        }
        // Prepare the MediaPlayer
        mediaPlayer?.prepare()
    }

    fun startPlayback() {
        try {
            // Start video playback
            mediaPlayer?.start()
        } catch (ex: IOException) {
            ex.printStackTrace()
        }

    }
}
