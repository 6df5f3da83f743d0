package com.brivivel.tools.widget

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

/**
 * An arc of a ring: it starts at startAngle (degrees, clockwise from 3 o'clock) and covers the
 * progress share (0..1) of the circle. LoadingDialog turns its arcs by changing startAngle.
 */
@Composable
fun CircularProgressIndicator(
    modifier: Modifier = Modifier,
    startAngle: Float = 270f,
    progress: Float,
    color: Color,
    strokeWidth: Dp
) {
    Canvas(modifier = modifier) {
        val stroke = strokeWidth.toPx()
        drawArc(
            color = color,
            startAngle = startAngle,
            sweepAngle = 360f * progress.coerceIn(0f, 1f),
            useCenter = false,
            topLeft = androidx.compose.ui.geometry.Offset(stroke / 2, stroke / 2),
            size = androidx.compose.ui.geometry.Size(size.width - stroke, size.height - stroke),
            style = Stroke(width = stroke, cap = StrokeCap.Round)
        )
    }
}
