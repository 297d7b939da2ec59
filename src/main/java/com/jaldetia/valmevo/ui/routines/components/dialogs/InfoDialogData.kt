/*
 * Holds the display state for an informational dialog: whether it is shown, its title and body, up
 * to two buttons, and their horizontal arrangement. The secondary constructor takes button labels
 * and click handlers directly and wraps each pair in a Button.
 */
package com.jaldetia.valmevo.ui.routines.components.dialogs

import androidx.compose.foundation.layout.Arrangement

data class InfoDialogData(
    val show: Boolean = false,
    val title: String = "",
    val body: String = "",
    val positiveButton: Button? = null,
    val negativeButton: Button? = null,
    val buttonsArrangement: Arrangement.Horizontal = Arrangement.End,
) {
    /**
     * Unlike the primary constructor, this one never leaves a button null; an empty label still
     * yields a Button, and its handler defaults to a no-op.
     */
    constructor(
        show: Boolean = false,
        title: String = "",
        body: String = "",
        positiveBtnText: String = "",
        negativeBtnText: String = "",
        onPositiveBtnClicked: () -> Unit = { },
        onNegativeBtnClicked: () -> Unit = { },
        buttonsArrangement: Arrangement.Horizontal = Arrangement.End,
    ) : this(
        show = show,
        title = title,
        body = body,
        positiveButton = Button(positiveBtnText, onPositiveBtnClicked),
        negativeButton = Button(negativeBtnText, onNegativeBtnClicked),
        buttonsArrangement = buttonsArrangement,
    )

    /**
     * Pairs a label with its click callback; because the callback is a lambda, two Buttons are
     * equal only when they hold the same lambda instance.
     */
    data class Button(
        val text: String,
        val onClicked: () -> Unit,
    )
}
