package com.jaldetia.valmevo.ui.routines.components.dialogs

import androidx.compose.runtime.Composable

/**
 * Asks whether to end the routine: the confirm button ends it, the cancel button keeps it going.
 * Nothing is shown while [showDialog] is false.
 */
@Composable
fun RoutineEndDialog(
    showDialog: Boolean,
    title: String,
    body: String,
    confirmButtonText: String,
    cancelButtonText: String,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    if (!showDialog) return
    InfoDialog(
        title = title,
        body = body,
        negativeButtonText = cancelButtonText,
        onNegativeButtonClicked = onCancel,
        positiveButtonText = confirmButtonText,
        onPositiveButtonClicked = onConfirm,
        onDismissRequest = onCancel,
    )
}
