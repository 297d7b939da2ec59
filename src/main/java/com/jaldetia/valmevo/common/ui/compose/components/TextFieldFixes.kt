/*
 * Adds a preview key handler to a text field that drops some Backspace and Delete presses, judged
 * against the field's current value.
 */
package com.jaldetia.valmevo.common.ui.compose.components

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.isAltPressed
import androidx.compose.ui.input.key.isCtrlPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

// Consumes key events that would otherwise misbehave on an empty field or with the cursor at the end
fun Modifier.applyTextFieldFixes(value: TextFieldValue): Modifier {
    // Preview handlers run before the field's own handling, and returning true stops the event
    // from reaching the field.
    return onPreviewKeyEvent {
        return@onPreviewKeyEvent (it.isCtrlBackspace() && value.text.isEmpty())
            || (it.key == Key.Delete && value.isCursorAtTheEnd())
    }
}

/**
 * Backspace with either Ctrl or Alt held counts as a Ctrl+Backspace press.
 */
private fun KeyEvent.isCtrlBackspace() = key == Key.Backspace && (isCtrlPressed || isAltPressed)

private fun TextFieldValue.isCursorAtTheEnd(): Boolean {
    // A collapsed selection means nothing is selected, so for "abc" the cursor is at the end only
    // with selection 3..3.
    return selection.collapsed && text.length == selection.end
}
