package com.brivivel.tools.bean

/**
 * The wallpaper tab answer: code "0000" is success; res.cols are columns, and the column without
 * a locationType holds the tabs in its own cols.
 */
class WallpaperTabInfo {
    var code: String? = null
    var res: Res? = null

    class Res {
        var cols: List<Col>? = null
    }

    class Col {
        var locationType: String? = null
        var cols: List<WallpaperTabItemInfo>? = null
    }
}
