/*
 * Positions an element 10 dp below the referenced element, with its start aligned to that
 * reference's start.
 */
package com.brivivel.tools.widget

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class EditDialogTitleConstraints(private val title: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(title.bottom, margin = 10.dp)
            start.linkTo(title.start)
            // Width is a fraction of the parent, not of the referenced element: 60% of it.
            width = Dimension.percent(0.6f)
        }
    }
}
