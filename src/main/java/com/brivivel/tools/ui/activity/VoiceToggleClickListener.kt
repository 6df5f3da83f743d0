package com.brivivel.tools.ui.activity

import android.view.View
import android.widget.ImageView
import com.brivivel.tools.service.VideoLiveWallpaper
import kotlin.jvm.internal.Ref
import app.util3.AppInitializer

/**
 * The stored WALLPAPER_VOICE flag, the icon's selected state and the wallpaper's volume are flipped
 * together so they stay in step.
 */
class VoiceToggleClickListener(
    private val voiceToggleClickListenerLastClickRef: Ref.LongRef,
    private val intervalMillis: Long,
    private val toggleView: ImageView
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val currentTime = System.currentTimeMillis()
        // Clicks closer than the interval to the previous one are ignored
        if (currentTime - voiceToggleClickListenerLastClickRef.element < intervalMillis) {
            // Ignored clicks still move the timestamp. With a 600 ms interval, taps 500 ms apart
            // are all dropped after the first.
            voiceToggleClickListenerLastClickRef.element = currentTime
            return
        }
        voiceToggleClickListenerLastClickRef.element = currentTime
        val isMuted = AppInitializer.get("WALLPAPER_VOICE", false) as Boolean
        AppInitializer.put("WALLPAPER_VOICE", !isMuted)
        toggleView.isSelected = !isMuted
        VideoLiveWallpaper.sendVolume(toggleView.context, if (!isMuted) 1f else 0f)
    }
}
