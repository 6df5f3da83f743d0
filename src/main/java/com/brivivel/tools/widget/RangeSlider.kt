/*
 * Keeps two fractions with 0 <= left <= right <= 1 and draws them across the width left after a
 * handle-wide margin at each end. setRange is the one path that changes them, so it clamps both
 * and calls onRangeChanged, whether code or a drag called it. A drag moves only the handle it
 * started on, and that handle cannot pass the other.
 */
package com.brivivel.tools.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Two handles over the frame strip that select a range. Positions are fractions of the view
 * width (0..1); each move reports them to onRangeChanged.
 */
open class RangeSlider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    var left = 0f
        private set
    var right = 1f
        private set
    var onRangeChanged: ((Float, Float) -> Unit)? = null

    private val handleWidth = 12 * resources.displayMetrics.density
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val shadePaint = Paint().apply { color = Color.parseColor("#99000000") }
    /**
     * 0 when no handle is held, 1 for the left handle, 2 for the right.
     */
    private var dragging = 0

    fun setRange(left: Float, right: Float) {
        this.left = left.coerceIn(0f, 1f)
        this.right = right.coerceIn(this.left, 1f)
        invalidate()
        // Called even when the values did not change.
        onRangeChanged?.invoke(this.left, this.right)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width - 2 * handleWidth
        val l = handleWidth + left * w
        // With width 300px and handleWidth 24px, w = 252, so left = 0.5 puts l at 24 + 126 = 150.
        val r = handleWidth + right * w
        canvas.drawRect(0f, 0f, l, height.toFloat(), shadePaint)
        canvas.drawRect(r, 0f, width.toFloat(), height.toFloat(), shadePaint)
        canvas.drawRect(l - handleWidth, 0f, l, height.toFloat(), handlePaint)
        canvas.drawRect(r, 0f, r + handleWidth, height.toFloat(), handlePaint)
        canvas.drawRect(l, 0f, r, handleWidth / 4, handlePaint)
        canvas.drawRect(l, height - handleWidth / 4, r, height.toFloat(), handlePaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val w = (width - 2 * handleWidth).coerceAtLeast(1f)
        val f = ((event.x - handleWidth) / w).coerceIn(0f, 1f)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The nearer handle is taken; a touch far from both is left to the strip below.
                dragging = when {
                    // When both handles coincide the distances tie: a touch at or left of them
                    // takes the left handle, and one to the right takes the right.
                    Math.abs(f - left) * w < 3 * handleWidth && (Math.abs(f - left) < Math.abs(f - right) || (Math.abs(f - left) == Math.abs(f - right) && f <= left)) -> 1
                    Math.abs(f - right) * w < 3 * handleWidth -> 2
                    else -> 0
                }
                if (dragging == 0) return false
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> if (dragging == 1) setRange(Math.min(f, right), right) else if (dragging == 2) setRange(left, Math.max(f, left))
            else -> dragging = 0
        }
        return true
    }
}
