package com.brivivel.tools.event

import com.xiaopo.flying.sticker.DrawableSticker

/**
 * Posted on the EventBus when a picture from the gallery has been loaded as a sticker; the
 * doodle screen adds it to its sticker layer.
 */
class DrawableStickerEvent(val drawableSticker: DrawableSticker)
