/*
 * Reusable Compose widgets for a dark-themed app: a gradient confirm button, a title bar, a
 * search-style text field, a spinning loading dialog, a name-entry dialog and a card for music
 * items. The bigger pieces are built from the smaller ones: the name-entry dialog lays out
 * CustomEdiText and two ConfirmView buttons, and MusicDataView runs its texts through
 * replaceFileName. Default strings come from the application context when each composable is
 * called. State is hoisted to callers, except where a dialog keeps its own remembered input or
 * animation values.
 */
package com.brivivel.tools.widget

import android.animation.ValueAnimator
import android.graphics.BitmapFactory
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.brivivel.tools.R
import com.brivivel.tools.utils.PathUtils
import base.BaseComposeDialog
import kotlin.math.roundToInt
import app.util3.CommonUtils

/**
 * A full-width, 46dp-tall tappable bar with a horizontal gradient from a fixed light green to
 * background. Because paddingValues is applied first, it adds space outside the bar and does not
 * enlarge the tap area.
 */
@Composable
fun ConfirmView(
    text: String,
    paddingValues: PaddingValues = PaddingValues(24.dp),
    background: Color = Color(0xFFA3F43D),
    textColor: Color = Color.Black,
    clickable: () -> Unit
) {
    val shape = RoundedCornerShape(8.dp)
    // The shape is used twice, once for the background and again for the clip. The clip comes
    // before clickable, so the press ripple stays inside the rounded corners.
    Box(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxWidth()
            .height(46.dp)
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color(0xFFC8FA8F),
                        background
                    )
                ),
                shape
            )
            .clip(shape)
            .clickable(onClick = clickable),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = textColor,
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun SetTitleBar(
    title: String,
    confirmTextColor: Color = Color.White,
    confirmText: String = CommonUtils.getAppContext().getString(R.string.b),
    confirmVisible: Boolean = true,
    confirmClick: () -> Unit = { },
    navigationClick: () -> Unit
) {
    // The back icon sits at the start, the title in the middle and an optional text button at the
    // end. All three are stacked in one Box and placed by alignment.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color(0xFF010101))
            .wrapContentHeight()
    ) {
        //返回按钮
        Image(
            painter = painterResource(id = com.easy.exoplayer.R.mipmap.ic_back),
            contentDescription = null,
            modifier = Modifier
                .size(48.dp)
                .padding(14.dp)
                .align(Alignment.CenterStart)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { navigationClick() }
        )

        // The 50dp horizontal padding keeps a long centered title from running under the 48dp back
        // icon and the end button.
        Text(
            text = title, modifier = Modifier
                .padding(horizontal = 50.dp)
                .fillMaxWidth()
                .align(Alignment.Center),
            color = Color.White, fontSize = 16.sp,
            textAlign = TextAlign.Center
        )

        // When confirmVisible is false, only the back icon and title are drawn.
        if (confirmVisible) {
            // clickable comes before padding here, so the 14dp padding lies inside the touch
            // target and the whole padded area responds to taps.
            Text(
                text = confirmText,
                modifier = Modifier
                    .align(alignment = Alignment.CenterEnd)
                    .clickable(onClick = confirmClick)
                    .padding(14.dp),
                color = confirmTextColor,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        }

    }

}

/**
 * A controlled single-line field: it shows value and reports edits through onValueChange, and the
 * caller must feed the new text back in. The keyboard shows a Search action, which hides the
 * keyboard and calls onSearch.
 */
@Composable
fun CustomEdiText(
    modifier: Modifier = Modifier,
    value: String = "",
    background: Color = Color(0xFF101217),
    textColor: Color = Color(0xFF818181),
    hint: String = CommonUtils.getAppContext().getString(R.string.c7),
    textSize: TextUnit = 14.sp,
    corner: Dp = 20.dp,
    maxTex: Int = 60,
    height: Dp = 46.dp,
    borderSize: Dp = 1.dp,
    maxLines: Int = 1,
    singleLine: Boolean = true,
    textMargin: PaddingValues = PaddingValues(start = 6.dp),
    contentAlignment: Alignment = Alignment.CenterStart,
    borderColor: Color = Color.Transparent,
    paddingValues: PaddingValues = PaddingValues(0.dp),
    onValueChange: (String) -> Unit = {},
    focusRequester: FocusRequester = FocusRequester(),
    showIcon: Boolean = true,
    keyboardController: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current,
    onSearch: (String) -> Unit = {}
) {
    val textStyle: TextStyle = TextStyle(color = textColor)
    // If the caller does not pass the accepted text back as value, the field keeps showing the old
    // text.
    BasicTextField(
        value = value, onValueChange = {
            // Input longer than maxTex is ignored
            if (it.length <= maxTex) {
                // Example with maxTex 60: pasting that would make 61 characters is dropped whole
                // rather than cut to 60, so the field keeps its previous text.
                onValueChange(it)
            }
        }, modifier = modifier
            .padding(paddingValues)
            .fillMaxWidth()
            .focusRequester(focusRequester),
        singleLine = singleLine,
        maxLines = maxLines,
        textStyle = textStyle,
        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Search
        ),
        keyboardActions = KeyboardActions(
            onSearch = {
                keyboardController?.hide()
                onSearch.invoke(value)
            }
        ),
        cursorBrush = SolidColor(textColor),
        decorationBox = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = background,
                        RoundedCornerShape(corner)
                    )
                    .border(
                        BorderStroke(borderSize, borderColor),
                        RoundedCornerShape(corner)
                    )
                    .height(height)
            ) {
                // The Row holds the optional leading icon, followed by the text area that fills
                // the remaining width.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                ) {
                    // With showIcon false, the text area starts at the field's edge, shifted only
                    // by textMargin.
                    if (showIcon) Image(
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .size(22.dp)
                            .align(Alignment.CenterVertically),
                        painter = painterResource(id = R.drawable.N1),
                        contentDescription = null
                    )
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .padding(textMargin),
                        contentAlignment = contentAlignment
                    ) {
                        // The hint is drawn only while value is empty. It shares the Box and
                        // contentAlignment with the real field, so both start at the same spot.
                        if (value.isEmpty()) {
                            Text(
                                text = hint,
                                modifier = Modifier.padding(vertical = 1.dp),
                                color = textColor,
                                fontSize = textSize
                            )
                        }
                        // it() is the editable text drawn by BasicTextField. Leaving it out would
                        // hide the typed text and the cursor.
                        it()
                    }
                }

            }
        }

    )

}

/**
 * A modal loading spinner that shows progress as a whole percent. The caller updates
 * progress.value, and reading it here redraws the label.
 */
@Composable
fun DialogView(progress: MutableState<Float>) {
    // Rotation of the loading rings
    var scroll by remember { mutableStateOf(0) }
    // Keyed on Unit, this effect starts the animator once when the dialog enters composition and
    // cancels it when the dialog leaves, so no infinite animator outlives the view.
    DisposableEffect(Unit) {
        // Each 1200ms cycle runs scroll from 0 to 360 and then restarts from 0, giving one full
        // turn per cycle.
        val animator = ValueAnimator.ofInt(0, 360)
        animator.addUpdateListener {
            scroll = it.animatedValue as Int
        }
        animator.repeatCount = ValueAnimator.INFINITE
        animator.duration = 1200
        animator.start()
        onDispose { animator.cancel() }
    }
    // Pulsing shrink of the loading rings
    var size by remember { mutableStateOf(0) }
    DisposableEffect(Unit) {
        // The values go 0 → 5 → 0 within each 1200ms cycle. Subtracting them from the ring sizes
        // makes the rings shrink by up to 5dp and grow back.
        val animator2 = ValueAnimator.ofInt(0, 5, 0)
        animator2.addUpdateListener {
            size = it.animatedValue as Int
        }
        animator2.repeatCount = ValueAnimator.INFINITE
        animator2.duration = 1200
        animator2.start()
        onDispose { animator2.cancel() }
    }
    // The dismiss callback is empty, so back presses and outside taps do not close the dialog. It
    // disappears only when the caller stops composing it.
    Dialog(onDismissRequest = {}) {
        Column(
            modifier = Modifier
                .width(218.dp)
                .background(
                    Color(0xFF272727),
                    RoundedCornerShape(15.dp)
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 15.dp)
                    .size(60.dp),
                contentAlignment = Alignment.Center
            ) {
                // The two outer arcs each take a 0.4 progress value and start 180° apart (150° and
                // 330°). Both add scroll, so they turn together in one direction.
                CircularProgressIndicator(
                    modifier = Modifier.size((60 - size).dp),
                    startAngle = 150f + scroll,
                    progress = 0.4f,
                    color = Color(0xFFA3F43D),
                    strokeWidth = 2.dp
                )
                CircularProgressIndicator(
                    modifier = Modifier.size((60 - size).dp),
                    startAngle = 330f + scroll,
                    progress = 0.4f,
                    color = Color(0xFFA3F43D),
                    strokeWidth = 2.dp
                )
                // The two inner 46dp arcs take a 0.33 progress value, start 180° apart (240° and
                // 60°) and subtract scroll, so they turn against the outer pair.
                CircularProgressIndicator(
                    modifier = Modifier.size((46 - size).dp),
                    startAngle = 240f - scroll,
                    progress = 0.33f,
                    color = Color.White,
                    strokeWidth = 2.dp
                )
                CircularProgressIndicator(
                    modifier = Modifier.size((46 - size).dp),
                    startAngle = 60f - scroll,
                    progress = 0.33f,
                    color = Color.White,
                    strokeWidth = 2.dp
                )
                // Example: progress.value 0.456 becomes 45.6, which roundToInt turns into "46%".
                Text(
                    text = "${(progress.value * 100).roundToInt()}%",
                    color = Color(0xFFA3F43D),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                )
            }
            Text(
                text = CommonUtils.getAppContext().getString(R.string.W6),
                modifier = Modifier.padding(bottom = 15.dp),
                color = Color.White,
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * A dialog for entering a name, showing saveHint below the field, with two buttons. The first
 * calls directSaveClick without reading the input. The second passes the typed text to
 * confirmClick, or shows emptyText as a toast when the text is empty.
 */
@Composable
fun EditDialogView(
    directText: String = CommonUtils.getAppContext().getString(R.string.d7),
    confirmText: String = CommonUtils.getAppContext().getString(R.string.e7),
    emptyText: String = CommonUtils.getAppContext().getString(R.string.Z6),
    titleText: String = CommonUtils.getAppContext().getString(R.string.a7),
    saveHint: String = PathUtils.musicFolder,
    hint: String = CommonUtils.getAppContext().getString(R.string.c7),
    text: String = "",
    dismissListener: () -> Unit,
    directSaveClick: () -> Unit,
    confirmClick: (String) -> Unit,
) {
    val requester = remember { FocusRequester() }
    // The initial text is cut to 60 characters to match CustomEdiText's default maxTex. Example: a
    // 75-character text starts as its first 60 characters, so later edits stay under the limit
    // instead of being rejected.
    val default = if (text.length > 60) text.substring(0, 60) else text
    BaseComposeDialog(dismiss = dismissListener) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 0.dp),
        ) {
            // The five references form a vertical chain: title, input, path, the direct button,
            // then the confirm button.
            val (title, input, path, direct, confirm) = createRefs()
            // The value is remembered without a key. It is set from default only the first time,
            // so a later change to text does not reset what the user typed.
            var inputValue by remember { mutableStateOf(default) }
            Text(
                text = titleText,
                modifier = Modifier.constrainAs(title) {
                    top.linkTo(parent.top, margin = 20.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                color = Color.White,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
            // fillToConstraints lets the field stretch across the parent's width minus the 24dp
            // side padding, instead of taking its own measured width.
            CustomEdiText(
                modifier = Modifier.constrainAs(input) {
                    top.linkTo(title.bottom, margin = 15.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
                value = inputValue,
                hint = hint,
                focusRequester = requester,
                showIcon = false,
                onValueChange = { inputValue = it }
            )
            // saveHint defaults to PathUtils.musicFolder and is shown as plain grey text. This
            // Text is not clickable and does not change.
            Text(
                text = saveHint,
                modifier = Modifier.constrainAs(path) {
                    top.linkTo(input.bottom, margin = 10.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
                color = Color(0xFF818181),
                fontSize = 12.sp
            )
            Box(
                modifier = Modifier.constrainAs(direct) {
                    top.linkTo(path.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            ) {
                ConfirmView(text = directText, paddingValues = PaddingValues(top = 15.dp)) {
                    directSaveClick()
                }
            }
            Box(
                modifier = Modifier.constrainAs(confirm) {
                    top.linkTo(direct.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            ) {
                ConfirmView(
                    text = confirmText,
                    paddingValues = PaddingValues(top = 10.dp, bottom = 20.dp)
                ) {
                    // Only an empty string is rejected, so input made only of spaces still reaches
                    // confirmClick.
                    if (inputValue.isEmpty()) {
                        Toast.makeText(CommonUtils.getAppContext(), emptyText, Toast.LENGTH_SHORT).show()
                    } else {
                        confirmClick(inputValue)
                    }
                }
            }
        }
    }
}

/**
 * A rounded card with a title line and a description line on the left and a 60dp cover image on
 * the right. Both texts are passed through replaceFileName before they are shown.
 */
@Composable
fun MusicDataView(
    paddingStart: Dp = 0.dp,
    paddingTop: Dp = 0.dp,
    paddingEnd: Dp = 0.dp,
    paddingBottom: Dp = 0.dp,
    titleText: String,
    descText: String,
    embeddedPicture: ByteArray? = null,
) {
    ConstraintLayout(
        modifier = Modifier
            .padding(
                start = paddingStart,
                top = paddingTop,
                end = paddingEnd,
                bottom = paddingBottom
            )
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                color = Color(0xFF101217),
                RoundedCornerShape(15.dp)
            )
    ) {
        // The column's end is linked to the image's start with fillToConstraints, so the texts
        // take whatever width the image leaves and wrap instead of overlapping it.
        val (col, img) = createRefs()
        Column(
            modifier = Modifier
                .padding(start = 17.dp, top = 4.dp, end = 0.dp, bottom = 4.dp)
                .constrainAs(col) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(img.start)
                    width = Dimension.fillToConstraints
                }
        ) {

            Text(
                text = replaceFileName(titleText),
                modifier = Modifier.fillMaxWidth(),
                color = Color.White,
                fontSize = 14.sp,
                textAlign = TextAlign.Start
            )
            // An empty 10dp Box that acts as a spacer between the two text lines.
            Box(
                modifier = Modifier
                    .height(10.dp)
                    .background(color = Color.Transparent)
            )
            Text(
                text = replaceFileName(descText),
                modifier = Modifier.fillMaxWidth(),
                color = Color.White,
                fontSize = 14.sp,
                textAlign = TextAlign.Start
            )
        }

        // padding comes before size, so the image itself is 60dp square. With the padding, its
        // slot measures 90dp across (4 + 60 + 26) and 84dp tall (12 + 60 + 12).
        val baseModifier = Modifier
            .padding(start = 4.dp, top = 12.dp, end = 26.dp, bottom = 12.dp)
            .size(60.dp)
            .constrainAs(img) {
                top.linkTo(parent.top, margin = 13.dp)
                bottom.linkTo(parent.bottom, margin = 13.dp)
                end.linkTo(parent.end, margin = 13.dp)
            }
        // Only the embedded cover gets rounded corners
        val imageModifier = if (embeddedPicture != null) {
            // clip is applied after size, so it rounds the 60dp image and not the padded slot.
            baseModifier.clip(RoundedCornerShape(4.dp))
        } else baseModifier
        // A non-null byte array is decoded as the cover. With no bytes, or bytes that cannot be
        // decoded, the R.drawable.J resource is shown.
        val bitmap = if (embeddedPicture != null)
            // BitmapFactory.decodeByteArray returns null for bytes it cannot decode, which sends
            // that case to the drawable fallback. The decode runs again on every recomposition of
            // this composable.
            BitmapFactory.decodeByteArray(embeddedPicture, 0, embeddedPicture.size) else null
        val painter = if (bitmap != null) {
            BitmapPainter(bitmap.asImageBitmap())
        } else painterResource(id = R.drawable.J)
        Image(
            modifier = imageModifier,
            painter = painter,
            contentScale = ContentScale.Crop,
            contentDescription = null
        )
    }

}

/**
 * Turns a file path into display text. The first match of the external storage root is replaced
 * with one string resource, and every occurrence of the app's cache directory path with another.
 * Example: "/storage/emulated/0/Music/a.mp3" becomes that resource text followed by
 * "/Music/a.mp3". The regex has no anchor, so the root is replaced even when it appears in the
 * middle of the text. A string that matches neither is returned unchanged.
 */
fun replaceFileName(name: String): String =
    name.replaceFirst("/storage/emulated/0".toRegex(), CommonUtils.getAppContext().getString(R.string.P6))
        .replace(CommonUtils.getAppContext().cacheDir.absolutePath, CommonUtils.getAppContext().getString(R.string.O6))
