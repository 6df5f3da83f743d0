package com.brivivel.tools.bean

/** A text-to-picture task: the prompt, the size ("1024*1024"), the style and how many pictures. */
class AIText2ImgRequest(
    var text: String? = null,
    var resolution: String? = null,
    var style: String? = null,
    var num: Int = 1
)
