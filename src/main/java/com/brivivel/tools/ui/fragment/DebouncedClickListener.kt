/*
 * Opens the custom wallpaper screen on a click unless the click comes within interval ms of the
 * previous one; every click, whether it opens the screen or not, updates the shared timestamp.
 */
package com.brivivel.tools.ui.fragment

import android.view.View
import kotlin.jvm.internal.Ref
import navigation.ActivityNavigator

class DebouncedClickListener(private val lastClick: Ref.LongRef, private val interval: Long, private val fragment: WallpaperItemFragment

) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - lastClick.element < interval) {
            lastClick.element = now
        } else {
            lastClick.element = now
            ActivityNavigator.openCustomWallpaper(fragment.requireContext())
        }

    }
}
