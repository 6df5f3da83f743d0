/*
 * Builds a list of evenly spaced video thumbnails off the main thread. Sizes come from the screen
 * width, fixed dp paddings and a time_control setting read from AppInitializer. makeThumbnails
 * extracts frames between two positions and scales each to one slot of that strip.
 */
package com.brivivel.tools.utils

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.brivivel.tools.MYApplication
import app.util3.AppInitializer
import app.util3.ScreenUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class VideoProgressUtils(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    companion object {
        /**
         * Passed as the bitmap height in makeThumbnails.
         */
        val itemWidth = ScreenUtils.dp2px(MYApplication.getInstance(), 50f)        //缩略图高度

        // 左右边距
        val sidePadding = ScreenUtils.dp2px(MYApplication.getInstance(), 35f)        //左右边距
    }

    // 控件总宽度，取屏幕宽度
    private val screenWidth =
        ScreenUtils.getScreenWidth(MYApplication.getInstance())

    /**
     * The stored value is cast to Int, so a value of another type throws ClassCastException. A
     * value of 0 makes getThumbCount divide by zero.
     */
    fun getTimeControl(): Int = AppInitializer.get("time_control", 15) as Int

    // 可用宽度按 time_control 等分，整除舍去小数
    fun getThumbCount(): Int {
        // Example: a 1080 px screen with a 105 px padding on each side gives 870 / 15 = 58 px per
        // thumbnail.
        val usableWidth = screenWidth - sidePadding * 2
        return usableWidth / getTimeControl()
    }

    /**
     * 生成缩略图
     *
     * @param context
     * @param uri
     * @param starPosition 开始位置
     * @param endPosition   结束位置
     * @param mThumbsTotalCount   缩略图数量
     */
    suspend fun makeThumbnails(
        context: Context,
        uri: Uri,
        starPosition: Long,
        endPosition: Int,
        mThumbsTotalCount: Int
    ): List<Bitmap> = withContext(dispatcher) {
        val thumbnailList = ArrayList<Bitmap>()

        val mediaMetadataRetriever = MediaMetadataRetriever()
        // release runs in finally even when setDataSource throws; the exception still reaches the
        // caller.
        try {
        mediaMetadataRetriever.setDataSource(context, uri)

        // 计算每帧截取间隔单位微妙
        val interval = if (mThumbsTotalCount > 1) (endPosition - starPosition) / (mThumbsTotalCount - 1) else 0L
        // 连续截取帧
        for (i in 0 until mThumbsTotalCount) {
            val frameTime = starPosition + interval * i
            val frameBitmap =
                mediaMetadataRetriever.getFrameAtTime(
                    frameTime,
                    MediaMetadataRetriever.OPTION_CLOSEST_SYNC
                )
            // OPTION_CLOSEST_SYNC returns the nearest sync frame, so the time can differ from
            // frameTime. A null frame is skipped, so the list may hold fewer than
            // mThumbsTotalCount bitmaps.
            frameBitmap?.let {
                var scaledBitmap: Bitmap? = it
                try {
                    // 压缩Bitmap到预期大小
                    scaledBitmap =
                        Bitmap.createScaledBitmap(it, getThumbCount(), itemWidth, false)
                } catch (ex: Exception) {
                    // 缩放失败时保留原图
                }
                if (scaledBitmap != null) {
                    thumbnailList.add(scaledBitmap)
                }
            }
        }

        } finally {
        // 释放资源
        mediaMetadataRetriever.release()
        }

        thumbnailList
    }

}
