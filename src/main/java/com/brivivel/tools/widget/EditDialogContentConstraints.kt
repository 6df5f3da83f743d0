/*
 * Anchors an element 36 dp below the parent's top and 40 dp in from its start, at 80% of the
 * parent's width.
 */
package com.brivivel.tools.widget

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object EditDialogContentConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top, margin = 36.dp)
            // No end constraint is set, so the start margin alone fixes the horizontal position.
            start.linkTo(parent.start, margin = 40.dp)
            width = Dimension.percent(0.8f)
        }
    }
}
