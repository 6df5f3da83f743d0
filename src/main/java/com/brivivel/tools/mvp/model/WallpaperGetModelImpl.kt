package com.brivivel.tools.mvp.model

import com.brivivel.tools.bean.VideoWallpaperInfo
import com.brivivel.tools.bean.WallpaperListInfo
import com.brivivel.tools.bean.WallpaperPlanInfo
import com.brivivel.tools.bean.WallpaperTabInfo
import extension.await
import app.network.MusicApiClient
import app.util3.AppConfig
import app.util3.AppInitializer
import app.util3.MathUtils

/**
 * The wallpaper server's base URL is the setting "wallpaper_api_base_url", by default
 * AppConfig.SERVER_URL.
 */
class WallpaperGetModelImpl : MusicApiClient(
    AppInitializer.get("wallpaper_api_base_url", AppConfig.SERVER_URL) as String
) {
    /**
     * Defaults are evaluated on each call, so t is the current time unless supplied.
     */
    suspend fun getPlan(
        cn: String = "3000",
        v: String = "1.0.00",
        pi: String = "002",
        an: String = "HAZ001",
        btp: String = "1",
        id: String = "1216750533%231085766705,367163752",
        r: String = "0.6794507514895044",
        t: Long = System.currentTimeMillis()
    ): WallpaperPlanInfo {
        // Relative to the base URL. Values are joined without URL encoding, so they must already be encoded; the default id
        // already contains a percent-encoded "%23".
        val url = "union/api/v1/get_plan?cn=" + cn + "&v=" + v + "&pi=" + pi + "&an=" + an + "&btp=" + btp + "&id=" + id + "&r=" + r + "&t=" + t
        return apiService.getPlan(url).await()
    }


    suspend fun getVideoWallPaper(cn: String, an: String = "HGG001",id: String, page: Int): VideoWallpaperInfo {

        val r = MathUtils.INSTANCE.randomDecimalString()
        // Always asks for 20 items per page, with r regenerated on every call.
        return apiService.onGetVideoWallpaper(
            cn, "1.0.00",
            "002", an, "1", id, page, 20,
            "0", r,
            System.currentTimeMillis()
        ).await()

    }

    suspend fun getWallPaper(page: Int): WallpaperListInfo {

        return apiService.onGetWallpaper(
            "YOUR_PIXABAY_API_KEY",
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
    }

    suspend fun getWallTab(): WallpaperTabInfo {
        var id: String? = "341821"
        // Any failure from getPlan is swallowed, so the tab request still goes out, using the
        // default id.
        runCatching {
            val request = getPlan()
            id = request.vars?.plan
        }
        // Falls back to the default plan id when the plan request fails or returns none
        if (id == null || id!!.isEmpty()) {
            id = "341821"
        }
        val r = MathUtils.INSTANCE.randomDecimalString()

        return apiService.getWallTab(
            "3000",
            "1.0.00",
            "002",
            "HAZ001",
            "1",
            id,
            "1",
            r,
            System.currentTimeMillis()
        ).await()

    }

    /**
     * The tabs of the wallpaper tab page, for the default plan.
     */
    suspend fun getWallTab2(): WallpaperTabInfo {
        val r = MathUtils.INSTANCE.randomDecimalString()
        return apiService.getWallTab2(
            "3000",
            "1.0.00",
            "002",
            "HAZ001",
            "1",
            "341821",
            "1",
            r,
            System.currentTimeMillis()
        ).await()
    }
}
