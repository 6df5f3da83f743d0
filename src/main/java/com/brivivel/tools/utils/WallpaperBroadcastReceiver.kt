package com.brivivel.tools.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.util3.ToastUtils
import com.brivivel.tools.R

/**
 * Told by the system when the wallpaper changed (or a package changed) while the picture
 * wallpapers' grid is open: a changed wallpaper is confirmed to the user.
 */
class WallpaperBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action == Intent.ACTION_WALLPAPER_CHANGED) {
            ToastUtils.showToast(R.string.T4)
        }
    }
}
