package com.brivivel.tools.bean

/**
 * The tools Home opens. The title is the tool's name, shown in the permission notice.
 */
enum class IntentType(val title: String) {
    GIFT("视频转GIF"),
    WHINE("变声"),
    PASTER("视频涂鸦"),
    VIDEO_SUBTITLE("字幕制作"),
    VIDEO_SPEED("视频变速"),
    VIDEO_COMPRESS("视频压缩"),
    AUDIO_CUT("音频剪切"),
    PIC_DELETE_MARK("图片去水印"),
    VIDEO_DESKMATE("视频同框"),
    EXTRACT_AUDIO("提取音频"),
    VIDEO_EXTRACT("提取视频"),
    MULTI_VIDEO_MERGE("视频合并"),
    VIDEO_WALLPAPER("动态壁纸"),
    AI_PAINTING("AI绘画"),
    CUT_VIDEO("时长裁剪"),
    PICTURE_IN_PICTURE("画中画"),
    VIDEO_DELETE_MARK("视频去水印"),
    VIDEO_CANVAS("视频画布"),
    VIDEO_TAILOR("画面裁剪"),
    VIDEO_COMPOUND("图片转视频"),
    VIDEO_MD5_CHANGE("修改MD5"),
    VIDEO_UPEND("视频倒放"),
    VIDEO_ROTATION("旋转"),
    PIC_WALLPAPER("图片壁纸"),
}
