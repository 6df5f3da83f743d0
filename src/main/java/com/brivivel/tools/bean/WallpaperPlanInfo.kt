package com.brivivel.tools.bean

/**
 * The wallpaper plan answer: vars.plan is the plan id the tab request asks for.
 */
class WallpaperPlanInfo {
    var vars: Vars? = null

    class Vars {
        var plan: String? = null
    }
}
