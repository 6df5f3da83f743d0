/*
 * Wraps a Compose Dialog so its window takes the given gravity, spans the full width and sizes its
 * height to the content. The caller's content is laid out in a full-width Column centered on both
 * axes, and dismiss runs on any dismiss request.
 */
package base

import android.view.Gravity
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogWindowProvider

@Composable
fun BaseComposeDialog(
    modifier: Modifier = Modifier,
    gravity: Int = Gravity.CENTER,
    dismiss: () -> Unit,
    content: @Composable (ColumnScope.() -> Unit)
) {
    Dialog(onDismissRequest = { dismiss() }) {
        // Inside Dialog content, the view's parent provides the dialog window, which is needed to
        // change its gravity and size.
        val dialog = LocalView.current.parent as DialogWindowProvider
        dialog.window.setGravity(gravity)
        // 必须要手动设置宽高
        dialog.window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center, modifier = modifier.fillMaxWidth(), content = content)
    }
}
