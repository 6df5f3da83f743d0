/*
 * Lays out an element 10 dp above the top of the referenced element, centred horizontally between
 * the parent's edges, with its width set to 85% of the parent's width.
 */
package com.brivivel.tools.widget

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class EditDialogButtonRowConstraints(private val buttonView: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {

            bottom.linkTo(buttonView.top, margin = 10.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.percent(0.85f)
        }
    }
}
