package helper

import com.brivivel.tools.event.InitTTStatusEvent
import com.brivivel.tools.event.WallpaperEvent
import org.greenrobot.eventbus.EventBus

/**
 * Tells the rest of the app how a permission or SDK start-up flow ended.
 */
object PermissionNotifier {

    /** True once the current permission flow has been handled. */
    @JvmStatic
    var handled = false

    @JvmStatic
    @JvmOverloads
    fun notifyPermission(handled: Boolean = true) {
        this.handled = handled
    }

    /** Reports the ad SDK's start-up result to whoever waits for it (the splash screen). */
    @JvmStatic
    fun notifyResult(status: Boolean) {
        EventBus.getDefault().post(InitTTStatusEvent(status))
    }

    /** Tells the local-video wallpaper lists that a video's flags or the wallpaper changed: they rescan. */
    @JvmStatic
    fun notifyChanged() {
        EventBus.getDefault().post(WallpaperEvent())
    }
}
