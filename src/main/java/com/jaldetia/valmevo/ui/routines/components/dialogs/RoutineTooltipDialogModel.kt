/*
 * Visibility, title and body for a routine tooltip dialog, hidden by default.
 */
package com.jaldetia.valmevo.ui.routines.components.dialogs

data class RoutineTooltipDialogModel(
    val visible: Boolean = false,
    val title: String = "",
    val body: String = ""
)
