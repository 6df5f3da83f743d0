package com.brivivel.tools.bean

/**
 * The entries of the Mine tab's menu, with the text each shows.
 */
enum class MenuToolsType(val title: String) {
    SHARE("分享应用"),
    CLEAN_CACHE("清除缓存"),
    ABOUT_ME("设置"),
    HISTORY("历史记录"),
    CHAT("加入QQ群"),
    FEEDBACK("意见反馈"),
    UPDATE("检查更新"),
    COMMENT("给个好评"),
    TIME_CONTROL("默认时长")
}
