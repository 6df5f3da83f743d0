package com.brivivel.tools.widget.rangeview

import android.content.Context
import android.util.AttributeSet
import com.brivivel.tools.widget.RangeSlider

/**
 * Range selector over the music waveform: two handles marking the part of the track to keep.
 */
class RangeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RangeSlider(context, attrs, defStyleAttr)
