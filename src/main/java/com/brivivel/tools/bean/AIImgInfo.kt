package com.brivivel.tools.bean

/**
 * The painting service's answer: the task id when a task is submitted; its status ("0" waiting,
 * "1" done) and the pictures when it is queried.
 */
class AIImgInfo(var data: Data? = null) {
    class Data(
        var taskId: String? = null,
        var status: String? = null,
        var imgUrls: MutableList<AIImgUrlInfo>? = null
    )
}
