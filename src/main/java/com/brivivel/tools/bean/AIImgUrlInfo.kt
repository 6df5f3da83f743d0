package com.brivivel.tools.bean

/** One made picture of an AI painting task: its URL. */
class AIImgUrlInfo(var image: String? = null)
