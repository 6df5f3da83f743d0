package com.brivivel.tools.bean

/**
 * A picture filter the user picked. Each constant names the Pillow filter of the same name, which
 * the Python module pic_transform_pdf applies; the title is shown in the filter row and ends the
 * name of the filtered file.
 */
enum class JImageFilter(val title: String) {
    BLUR("模糊"),
    CONTOUR("轮廓"),
    EDGE_ENHANCE("边缘增强"),
    EDGE_ENHANCE_MORE("边缘强化"),
    EMBOSS("浮雕"),
    FIND_EDGES("描边"),
    SMOOTH("平滑"),
    SMOOTH_MORE("柔化"),
    SHARPEN("锐化")
}
