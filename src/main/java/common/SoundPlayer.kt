/*
 * Keeps one SoundPool, limited to a single stream at once, and a map from raw resource name to
 * sound id, so each name is loaded once and then played by its id.
 */
package common

import android.media.AudioAttributes
import android.media.SoundPool
import app.util3.CommonUtils

/**
 * Short sounds of res/raw played by name: load once, then play as often as needed.
 */
object SoundPlayer {

    private val soundPool: SoundPool = SoundPool.Builder().setMaxStreams(1)
        .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).build())
        .build()

    private val soundIds = HashMap<String, Int>()

    @JvmStatic
    fun load(name: String) {
        if (soundIds.containsKey(name)) {
            return
        }
        val context = CommonUtils.getAppContext()
        val resId = context.resources.getIdentifier(name, "raw", context.packageName)
        soundIds[name] = soundPool.load(context, resId, 1)
    }

    @JvmStatic
    fun play(name: String) {
        // Names never passed to load play nothing.
        soundIds[name]?.let { soundPool.play(it, 1f, 1f, 1, 0, 1f) }
    }
}
