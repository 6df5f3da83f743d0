/*
 * Stretches an element from the parent's start to the icon's start and centers it vertically in
 * the parent.
 */
package com.brivivel.tools.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class MusicDataViewIconConstraint(
    private val icon: ConstrainedLayoutReference
): Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.end.linkTo(icon.start)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        // fillToConstraints makes the width equal the gap between the parent's start and the icon,
        // so the element shrinks as the icon grows.
        constrainAs.width = Dimension.fillToConstraints
    }
}
