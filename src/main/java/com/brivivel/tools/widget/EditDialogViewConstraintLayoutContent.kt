/*
 * Lays out two pill-shaped text buttons inside a ConstraintLayout scope that the caller supplies.
 * The white button runs directSaveClick. The gradient button reads the shared message state when
 * it is clicked: it passes non-empty text to confirmClick and shows emptyText in a toast
 * otherwise. Each pass resets the scope, creates two references and constrains each button against
 * the other. It then calls onHelpersChanged if the scope's helper hash differs from its value
 * before the pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.brivivel.tools.widget

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.util3.CommonUtils

internal class EditDialogViewConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val directSaveClick: () -> Unit,
    private val directText: String,
    private val emptyText: String,
    private val confirmClick: (String) -> Unit,
    private val confirmText: String,
    private val message: MutableState<String>
): @Composable (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Captured before reset and the child layout so that the check at the end can detect
        // helpers added or changed during this pass.
        val helpersHashCode = scope.helpersHashCode
        // Reset so that createRefs in this pass starts over instead of adding to the references
        // from the previous composition.
        scope.reset()
        // Despite its name, background is the reference for the gradient confirm button;
        // directSave is the white button.
        val (directSave, background) = scope.createRefs()
        Text(
            directText,
            modifier = scope.run {
                // The constraint object is remembered with the other button's reference as its
                // key, so it is rebuilt only when that reference changes.
                Modifier.constrainAs(
                    directSave,
                    remember(background) { EditDialogConfirmButtonConstraints(background) }
                )
            }.background(
                Color.White,
                shape = RoundedCornerShape(100.dp)
            ).padding(vertical = 12.dp).clickable(interactionSource = remember {
                // A remembered interaction source combined with indication = null gives a click
                // with no ripple or other visual feedback.
                MutableInteractionSource()
            }, indication = null, onClick = remember(directSaveClick){
                // Remember returns directSaveClick itself, keyed on it, so a new callback replaces
                // the old one only when it changes.
                directSaveClick
            }),
            color = Color.Black,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Text(
            confirmText,
            modifier = scope.run {
                Modifier.constrainAs(
                    background,
                    remember(directSave) { EditDialogCancelButtonConstraints(directSave) }
                )
            }.background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color(0xFFC8FA8F),
                        Color(0xFFA3F43D),
                    )
                ),
                shape = RoundedCornerShape(100.dp)
            ).padding(vertical = 12.dp).clickable(interactionSource = remember {
                MutableInteractionSource()
            }, indication = null, onClick = remember(emptyText, confirmClick){
                // Message is not a remember key, but the handler reads message.value when the
                // click happens, so it always sees the current text.
                editDialogEmptyClick(emptyText, confirmClick, message)
            }),
            color = Color.Black,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // Calls onHelpersChanged only when the helper hash differs from its value before this
        // pass.
        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged()
        }
    }
}

// Confirm passes the typed text on only when it is not empty; an empty one shows emptyText.
private fun editDialogEmptyClick(
    emptyText: String,
    confirmClick: (String) -> Unit,
    message: MutableState<String>
): () -> Unit = {
    if (message.value.isEmpty()) {
        // The toast uses the application context from CommonUtils, so it needs no activity.
        Toast.makeText(CommonUtils.getAppContext(), emptyText, Toast.LENGTH_SHORT).show()
    } else {
        confirmClick(message.value)
    }
}
