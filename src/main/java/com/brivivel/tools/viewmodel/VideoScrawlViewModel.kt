/*
 * Holds the doodle and sticker editor's state (pen color, stroke width, current sticker, rotation
 * and text spacing) as LiveData that the screens observe, plus an undo signal that carries no
 * data.
 */
package com.brivivel.tools.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.xiaopo.flying.sticker.Sticker

class VideoScrawlViewModel : ViewModel() {
    // 画笔颜色
    val penColor = MutableLiveData<Int>()
    val strokeWidth = MutableLiveData<Float>()
    val currentSticker = MutableLiveData<Sticker>()
    val undoEvent = MutableLiveData<Void>()

    // 贴纸旋转角度
    val rotation = MutableLiveData<Double>()

    // 字间距
    val textSpacing = MutableLiveData<Double>()


    /**
     * Setting null still notifies observers, so each call delivers one undo.
     */
    fun triggerUndo() {
        undoEvent.value = null
    }

    fun setPenColor(color: Int) {
        penColor.value = color
    }

    fun setStrokeWidth(width: Float) {
        strokeWidth.value = width
    }

    fun setCurrentSticker(sticker: Sticker) {
        currentSticker.value = sticker
    }

}
