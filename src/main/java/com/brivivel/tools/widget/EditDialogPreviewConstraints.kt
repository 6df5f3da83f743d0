/*
 * Fills the parent's width and centres the element within all four parent edges.
 */
package com.brivivel.tools.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object EditDialogPreviewConstraints: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            width = Dimension.percent(1f)
            // Height follows from width by this ratio: a width of 1593 px gives a height of 1091
            // px.
            height = Dimension.ratio("1593:1091")
        }
    }
}
