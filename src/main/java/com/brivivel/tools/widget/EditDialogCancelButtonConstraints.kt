/*
 * Places an element in the horizontal span between the referenced element's end and the parent's
 * end, with top and bottom matched to that reference.
 */
package com.brivivel.tools.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class EditDialogCancelButtonConstraints(private val cancelButton: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(cancelButton.top)
            bottom.linkTo(cancelButton.bottom)
            start.linkTo(cancelButton.end)
            end.linkTo(parent.end)
            // The element is 38.5% of the parent's width, so it sits centred in the remaining
            // span.
            width = Dimension.percent(0.385f)
        }
    }
}
