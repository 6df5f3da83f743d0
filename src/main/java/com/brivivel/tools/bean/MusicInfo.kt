package com.brivivel.tools.bean

/**
 * A music file on the device.
 */
class MusicInfo
