/*
 * Renders modal information dialogs with a title, a body and up to two buttons. The InfoDialogData
 * overload picks a public overload based on which of its buttons are non-null. Each public
 * overload builds a button-row lambda and passes it to the private InfoDialog, which puts a white
 * Surface inside a Compose Dialog and lays out InfoDialogContent. Negative buttons are drawn as
 * flat, underlined text and positive ones as filled grey buttons, both through
 * RoutineRoundedButton. Previews at the end show the one-button and two-button cases.
 */
package com.jaldetia.valmevo.ui.routines.components.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.ValmevoTheme
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey12
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.ui.routines.components.buttons.RoutineRoundedButton

/**
 * Maps an InfoDialogData onto the overload matching its buttons. The null checks smart-cast
 * negativeButton and positiveButton, so their text and onClicked are read without further checks.
 * No onDismissRequest is passed on, so the empty default applies. A back press or outside tap then
 * leaves the dialog shown as long as data.show stays true.
 */
@Composable
fun InfoDialog(data: InfoDialogData) {
    // When show is false, nothing is composed at all, so hiding the dialog is done by recomposing
    // with show false.
    if (!data.show) return

    if (data.negativeButton != null && data.positiveButton != null) {
        InfoDialog(
            title = data.title,
            body = data.body,
            negativeButtonText = data.negativeButton.text,
            onNegativeButtonClicked = data.negativeButton.onClicked,
            positiveButtonText = data.positiveButton.text,
            onPositiveButtonClicked = data.positiveButton.onClicked,
            buttonsArrangement = data.buttonsArrangement,
        )
    } else if (data.negativeButton == null && data.positiveButton != null) {
        // Only a positive button is set, so the row holds that single filled button.
        InfoPositiveDialog(
            title = data.title,
            body = data.body,
            positiveButtonText = data.positiveButton.text,
            onPositiveButtonClicked = data.positiveButton.onClicked,
            buttonsArrangement = data.buttonsArrangement,
        )
    } else if (data.negativeButton != null && data.positiveButton == null) {
        // Only a negative button is set, so the row holds that single underlined button.
        InfoNegativeDialog(
            title = data.title,
            body = data.body,
            negativeButtonText = data.negativeButton.text,
            onNegativeButtonClicked = data.negativeButton.onClicked,
            buttonsArrangement = data.buttonsArrangement,
        )
    } else {
        // Neither button is set: the dialog still draws the row and the 16dp gap above it, but the
        // row is empty and the dialog has no control of its own to close it.
        InfoDialog(
            title = data.title,
            body = data.body,
            buttons = { /* Nothing */ },
            buttonsArrangement = data.buttonsArrangement,
        )
    }
}

/**
 * Two-button form: the negative button comes first in the row, so with the default Arrangement.End
 * both buttons sit at the right edge with the positive one outermost.
 */
@Composable
fun InfoDialog(
    title: String,
    body: String,
    negativeButtonText: String,
    onNegativeButtonClicked: () -> Unit,
    positiveButtonText: String,
    onPositiveButtonClicked: () -> Unit,
    buttonsArrangement: Arrangement.Horizontal = Arrangement.End,
    onDismissRequest: () -> Unit = {},
    properties: DialogProperties = DialogProperties(usePlatformDefaultWidth = false),
) {
    InfoDialog(
        title = title,
        body = body,
        buttons = {
            NegativeButton(
                text = negativeButtonText,
                onClick = onNegativeButtonClicked,
            )
            PositiveButton(
                text = positiveButtonText,
                onClick = onPositiveButtonClicked,
            )
        },
        buttonsArrangement = buttonsArrangement,
        onDismissRequest = onDismissRequest,
        properties = properties,
    )
}

/**
 * One-button form that shows only the negative, text-styled button. Defaults match the other
 * public overloads.
 */
@Composable
fun InfoNegativeDialog(
    title: String,
    body: String,
    negativeButtonText: String,
    onNegativeButtonClicked: () -> Unit,
    buttonsArrangement: Arrangement.Horizontal = Arrangement.End,
    onDismissRequest: () -> Unit = {},
    properties: DialogProperties = DialogProperties(usePlatformDefaultWidth = false),
) {
    InfoDialog(
        title = title,
        body = body,
        buttons = {
            NegativeButton(
                text = negativeButtonText,
                onClick = onNegativeButtonClicked,
            )
        },
        buttonsArrangement = buttonsArrangement,
        onDismissRequest = onDismissRequest,
        properties = properties,
    )
}

/**
 * One-button form that shows only the filled positive button. Defaults match the other public
 * overloads.
 */
@Composable
fun InfoPositiveDialog(
    title: String,
    body: String,
    positiveButtonText: String,
    onPositiveButtonClicked: () -> Unit,
    buttonsArrangement: Arrangement.Horizontal = Arrangement.End,
    onDismissRequest: () -> Unit = {},
    properties: DialogProperties = DialogProperties(usePlatformDefaultWidth = false),
) {
    InfoDialog(
        title = title,
        body = body,
        buttons = {
            PositiveButton(
                text = positiveButtonText,
                onClick = onPositiveButtonClicked,
            )
        },
        buttonsArrangement = buttonsArrangement,
        onDismissRequest = onDismissRequest,
        properties = properties,
    )
}

/**
 * Shared host for every public overload. usePlatformDefaultWidth = false drops the platform's
 * fixed dialog width, so the Surface below sets the width itself.
 */
@Composable
private fun InfoDialog(
    title: String,
    body: String,
    buttons: @Composable RowScope.() -> Unit,
    buttonsArrangement: Arrangement.Horizontal,
    onDismissRequest: () -> Unit = {},
    properties: DialogProperties = DialogProperties(usePlatformDefaultWidth = false),
) {
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = properties,
    ) {
        // The width is 90% of the space the Dialog allows. For example, a 400dp-wide window gives
        // a 360dp card with small-shape corners and a white background, whatever the theme's
        // surface colour is.
        Surface(
            modifier = Modifier.fillMaxWidth(0.9f),
            shape = MaterialTheme.shapes.small,
            color = Color.White,
        ) {
            InfoDialogContent(
                title = title,
                body = body,
                buttons = buttons,
                buttonsArrangement = buttonsArrangement,
            )
        }
    }
}

/**
 * Title (left out when empty), body, then the buttons in one row laid out with
 * buttonsArrangement.
 */
@Composable
private fun InfoDialogContent(
    title: String,
    body: String,
    buttons: @Composable RowScope.() -> Unit,
    buttonsArrangement: Arrangement.Horizontal,
) {
    Column(modifier = Modifier.padding(16.dp)) {
        // An empty title drops both the title text and its 8dp spacer, so the body starts right at
        // the 16dp top padding.
        if (title.isNotEmpty()) {
            Text(
                text = title,
                color = valmevoNeutralBlack,
                style = valmevoTypography.titleLarge,
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        Text(
            text = body,
            color = valmevoNeutralBlack,
            style = valmevoTypography.bodyLarge,
        )
        // This fixed gap always separates the body from the button row, even when the row is
        // empty.
        Spacer(modifier = Modifier.height(16.dp))
        // The Row fills the card width so that buttonsArrangement has room to place the buttons.
        // The buttons lambda runs in this RowScope.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = buttonsArrangement,
            content = buttons,
        )
    }
}

/**
 * Uses the AnnotatedString form of RoutineRoundedButton. The label is grey, 10sp and underlined on
 * a white container, with no elevation except 2dp while pressed, so it reads as a text link. The
 * vertical padding is appended after any caller modifier.
 */
@Composable
private fun NegativeButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = RoutineRoundedButton(
    text = AnnotatedString(
        text,
        SpanStyle(
            color = valmevoGrey12,
            fontSize = 10.sp,
            textDecoration = TextDecoration.Underline
        )
    ),
    onClick = onClick,
    modifier = modifier.padding(vertical = 6.dp),
    elevation = ButtonDefaults.buttonElevation(
        defaultElevation = 0.dp,
        pressedElevation = 2.dp,
        disabledElevation = 0.dp,
    ),
    containerColor = Color.White,
)

/**
 * Filled variant with white text on valmevoGrey12, the same colour the negative button uses for
 * its text. It keeps the same 6dp vertical padding so both buttons line up in the row.
 */
@Composable
private fun PositiveButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = RoutineRoundedButton(
    text = text,
    onClick = onClick,
    modifier = modifier.padding(vertical = 6.dp),
    containerColor = valmevoGrey12,
    contentColor = Color.White,
)

/**
 * The preview sets show = true, since the early return would otherwise render nothing. It uses
 * LocalContext to load string resources. Leaving out negativeButton takes the positive-only
 * branch.
 */
@Preview
@Composable
private fun RoutineSliderPositivePreview() {
    val context = LocalContext.current
    ValmevoTheme {
        InfoDialog(
            data = InfoDialogData(
                show = true,
                title = context.getString(R.string.Connecting__update_detected_end_routine),
                body = context.getString(R.string.Connecting__end_routine_description),
                positiveButton = InfoDialogData.Button(
                    text = context.getString(R.string.Connecting__attempt_to_reconnect),
                    onClicked = {  }
                )
            )
        )
    }
}

/**
 * Setting only negativeButton takes the InfoNegativeDialog branch.
 */
@Preview
@Composable
private fun RoutineSliderNegativePreview() {
    val context = LocalContext.current
    ValmevoTheme {
        InfoDialog(
            data = InfoDialogData(
                show = true,
                title = context.getString(R.string.Connecting__update_detected_end_routine),
                body = context.getString(R.string.Connecting__end_routine_description),
                negativeButton = InfoDialogData.Button(
                    text = context.getString(R.string.Connecting__end_routine_confirm),
                    onClicked = {  }
                )
            )
        )
    }
}

/**
 * Setting both buttons takes the two-button InfoDialog branch with the default arrangement from
 * InfoDialogData.
 */
@Preview
@Composable
private fun RoutineSliderBothButtonsPreview() {
    val context = LocalContext.current
    ValmevoTheme {
        InfoDialog(
            data = InfoDialogData(
                show = true,
                title = context.getString(R.string.Connecting__update_detected_end_routine),
                body = context.getString(R.string.Connecting__end_routine_description),
                negativeButton = InfoDialogData.Button(
                    text = context.getString(R.string.Connecting__end_routine_confirm),
                    onClicked = {  }
                ),
                positiveButton = InfoDialogData.Button(
                    text = context.getString(R.string.Connecting__attempt_to_reconnect),
                    onClicked = {  }
                )
            )
        )
    }
}
