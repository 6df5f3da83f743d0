package com.brivivel.tools.bean

/** The query of a painting task's state, by its id. */
class AIGetImageRequest(var taskId: String? = null)
