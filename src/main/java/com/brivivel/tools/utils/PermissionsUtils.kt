/*
 * Picks runtime permission names that match the device's API level and checks whether they are
 * granted. It also holds small helpers for an image picker, background work on a lifecycle scope,
 * and a popup under the status bar. The permission checks all funnel into the array overload of
 * hasPermissions, which uses the application context unless one is passed. The picker and popup
 * helpers need an Activity, because they start screens or read its window.
 */
package com.brivivel.tools.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.view.Gravity
import android.view.View
import androidx.annotation.Size
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorStyle
import app.util3.CommonUtils
import app.util3.ImageEngineProvider
import app.util3.ScreenUtils
import ad.gdt.AdSwitch
import java.util.ArrayList
import kotlinx.coroutines.launch
import popup.ToastPopup
import kotlinx.coroutines.Dispatchers

/**
 * Reports true without any check when AdSwitch.isEnabled() is false; otherwise the answer is the
 * all-files-access state.
 */
fun hasStoragePermission(): Boolean {
    return if (AdSwitch.isEnabled()) isAllFilesAccessGranted() else true
}

fun hasStoragePermission(vararg perms: String): Boolean {
    return hasPermissions(*perms)
}

/**
 * Below API 30 there is no all-files-access state to query, so it returns true.
 */
fun isAllFilesAccessGranted(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        Environment.isExternalStorageManager()
    } else {
        true
    }
}

fun hasPermissions(
    @Size(min = 1) perms: Array<out String?>,
    context: Context? = CommonUtils.getAppContext(),
): Boolean {
    require(context != null) { "Can't check permissions for null context" }
    for (perm in perms) {
        if (ContextCompat.checkSelfPermission(context, perm!!) != PackageManager.PERMISSION_GRANTED) {
            return false
        }
    }

    return true
}

/**
 * Passing perms without a spread makes this call resolve to the array overload with the default
 * application context, not back to itself.
 */
fun hasPermissions(vararg perms: String): Boolean {
    return hasPermissions(perms)
}

fun getReadImagePermission(): String {
    return if (isAndroid13OrAbove()) {
        // Android 13+ (API 33+)
        Manifest.permission.READ_MEDIA_IMAGES
    } else
        Manifest.permission.READ_EXTERNAL_STORAGE
}

fun getReadVideoPermission(): String {
    return if (isAndroid13OrAbove()) {
        // Android 13+ (API 33+)
        Manifest.permission.READ_MEDIA_VIDEO
    } else {
        Manifest.permission.READ_EXTERNAL_STORAGE
    }
}

/**
 * Unlike getReadImagePermission, below API 33 this asks for write access to external storage.
 */
fun getImageStoragePermission(): String {
    return if (isAndroid13OrAbove()) {
        // Android 13+ (API 33+)
        Manifest.permission.READ_MEDIA_IMAGES
    } else
        Manifest.permission.WRITE_EXTERNAL_STORAGE
}


fun getVideoStoragePermission(): String {
    return if (isAndroid13OrAbove()) {
        // Android 13+ (API 33+)
        Manifest.permission.READ_MEDIA_VIDEO
    } else {
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    }
}


fun getAudioStoragePermission(): String {
    return if (isAndroid13OrAbove()) {
        // Android 13+ (API 33+)
        Manifest.permission.READ_MEDIA_AUDIO
    } else {
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    }
}


/**
 * Android 13+ (API 33)
 */
fun isAndroid13OrAbove(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}

/**
 * Android 14+ (API 34)
 */
fun isAndroid14OrAbove(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
}

fun isAndroid11OrAbove(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
}


/**
 * The block runs on the IO dispatcher inside lifecycleScope, so it is cancelled when the lifecycle
 * is destroyed and must switch threads before touching views.
 */
fun FragmentActivity.launchInLifecycle(text: String, block: suspend (String) -> Unit) {
    lifecycleScope.launch(Dispatchers.IO) {
        block(text)
    }
}


fun Activity.openGalleryForImages(
    selectionMode: Int = 1,
    result: (ArrayList<LocalMedia>) -> Unit
) {
    // Only a completed selection reaches result; onCancel is empty, so a dismissed picker calls
    // nothing.
    PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
        .setImageEngine(ImageEngineProvider.getEngine())
        .isDisplayCamera(false)
        .setSelectorUIStyle(PictureSelectorStyle())
        .isPageStrategy(true)
        .setRecyclerAnimationMode(1)
        .setImageSpanCount(4)
        .setRequestedOrientation(-1)
        .setSelectionMode(selectionMode)
        .isPreviewVideo(true).isSyncCover(true)
        .isGif(false)
        .isOpenClickSound(false)
        .forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result2: ArrayList<LocalMedia>) {
                result(result2)
            }

            override fun onCancel() {

            }

        })
}


/**
 * Casts context to Activity, so any other Context throws ClassCastException. Posting to the decor
 * view delays showing until its message queue runs, and the popup is returned before it is shown.
 */
fun createTopToast(context: Context, text: String): ToastPopup {
    val top = ToastPopup(context, text)
    val view = (context as Activity).window.decorView
    view.post {
        showToastAtTop(top, view)
    }
    return top
}

fun showToastAtTop(toastPopup: ToastPopup, view: View) {
    // The y offset of the status bar height places the popup just below the status bar rather than
    // behind it.
    toastPopup.showAtLocation(view, Gravity.TOP, 0, ScreenUtils.getStatusBarHeight(CommonUtils.getAppContext()))
}
