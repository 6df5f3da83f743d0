package model

import androidx.media3.common.Format

/**
 * One row of the track dialog: a track (its group, its index in the group and its format) or the
 * automatic choice.
 */
class TrackItem {
    var groupIndex = 0
    var trackIndex = 0
    var format: Format? = null
    var isAuto = false
    var isSelected = false
}
