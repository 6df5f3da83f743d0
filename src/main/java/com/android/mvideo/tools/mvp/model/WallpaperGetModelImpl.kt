/*
 * Fetches image and video wallpaper pages through the `service` inherited from BaseRetrofitModel.
 * Each suspend function fills most request arguments with fixed values and exposes only paging, an
 * id or a code to the caller. Each call then suspends on `await()`, so callers must be inside a
 * coroutine.
 */
package com.android.mvideo.tools.mvp.model

import com.android.mvideo.tools.bean.VideoWallpaperInfo
import com.android.mvideo.tools.bean.WallpaperListInfo

import base.BaseRetrofitModel

import net.await

/**
 * Both requests ask for 20 items per page. The video request also sends the current time in
 * milliseconds, so two calls for the same page still differ in that argument.
 */
class WallpaperGetModelImpl: BaseRetrofitModel() {

    /**
     * 获取图片壁纸列表
     */
    suspend fun getWallPaper(page: Int): WallpaperListInfo =
        service.onGetWallpaper(
            "YOUR_API_KEY",
            "yellow+flower",
            "en",
            null,
            "all",
            "vertical",
            null,
            null,
            null,
            null,
            false,
            false,
            "latest",
            page,
            20,
            null,
            false
        ).await()

    /**
     * 获取视频壁纸
     */
    suspend fun getVideoWallPaper(id: String, page: Int, cn: String): VideoWallpaperInfo =
        service.onGetVideoWallpaper(
            cn,
            "1.0.00",
            "002",
            "HGG001",
            "1",
            id,
            page,
            20,
            "0",
            null,
            System.currentTimeMillis()
        ).await()
}
