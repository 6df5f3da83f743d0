/*
 * Attaches an element's top and bottom to the parent, which centers it vertically, and pins its
 * end to the parent's end.
 */
package com.brivivel.tools.widget

import androidx.constraintlayout.compose.ConstrainScope

internal object MusicDataViewBaseModifierConstraint: Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
