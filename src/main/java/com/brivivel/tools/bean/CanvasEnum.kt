package com.brivivel.tools.bean

/**
 * The canvas ratios of the video canvas tool, width to height; the default keeps the video's own.
 */
enum class CanvasEnum(val width: Int, val height: Int) {
    CANVAS_DEFAULT(0, 0),
    CANVAS_1_TO_1(1, 1),
    CANVAS_4_TO_3(4, 3),
    CANVAS_9_TO_16(9, 16),
    CANVAS_4_TO_5(4, 5),
    CANVAS_16_TO_9(16, 9),
}
