package com.brivivel.tools.widget

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

class EditDialogSemanticsLambda(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        // Exposes measurer as this node's design info provider so layout inspection can read its
        // constraints.
        p1.setDesignInfoProvider(measurer)
    }
}
