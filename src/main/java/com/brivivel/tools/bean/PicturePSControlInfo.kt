package com.brivivel.tools.bean

/**
 * One control of the picture editor (PicturePSActivity): its title.
 */
class PicturePSControlInfo(val title: String)
