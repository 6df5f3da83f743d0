/*
 * Places an element in the horizontal span between the parent's start and the referenced element's
 * start, centred vertically in the parent.
 */
package com.brivivel.tools.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class EditDialogConfirmButtonConstraints(private val confirmButton: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            bottom.linkTo(parent.bottom)
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(confirmButton.start)
            // The element is 38.5% of the parent's width and sits centred in that span.
            width = Dimension.percent(0.385f)
        }
    }
}
