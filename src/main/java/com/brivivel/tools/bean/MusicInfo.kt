package com.brivivel.tools.bean

/**
 * A music file on the device: its path, file name and duration as shown (mm:ss).
 */
class MusicInfo(
    var path: String? = null,
    var filename: String? = null,
    var duration: String? = null
)
