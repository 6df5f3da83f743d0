/*
 * A zero-argument action that forwards each call to the wrapped click lambda.
 */
package com.brivivel.tools.widget

class EditDialogDirectSaveAction(private val directSaveClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        directSaveClick()
    }
}
