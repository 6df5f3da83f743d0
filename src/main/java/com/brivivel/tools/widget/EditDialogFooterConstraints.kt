/*
 * Pins an element 15 dp above the parent's bottom, centred horizontally between the parent's
 * edges, at 80% of the parent's width.
 */
package com.brivivel.tools.widget

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object EditDialogFooterConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {

            bottom.linkTo(parent.bottom, margin = 15.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.percent(0.8f)
        }
    }
}
