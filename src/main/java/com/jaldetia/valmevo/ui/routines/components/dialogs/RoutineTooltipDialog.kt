package com.jaldetia.valmevo.ui.routines.components.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import com.jaldetia.valmevo.R

/**
 * Shows the tooltip held in dialog while it is visible. The button and a dismiss both hide it by
 * writing the model back with visible = false.
 */
@Composable
fun RoutineTooltipDialog(dialog: MutableState<RoutineTooltipDialogModel>) {
    val model = dialog.value
    if (!model.visible) return
    val hide = { dialog.value = model.copy(visible = false) }
    InfoPositiveDialog(
        title = model.title,
        body = model.body,
        positiveButtonText = LocalContext.current.getString(R.string.general_okay),
        onPositiveButtonClicked = hide,
        onDismissRequest = hide,
    )
}
