package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

/**
 * Function to handle the click action of the end button
 */
private class EndRoutineClickHandler(
    private val onEndRoutineClick: () -> Unit
) : () -> Unit {
    /**
     * Forwards the click unchanged, adding no confirmation or state change.
     */
    override fun invoke() {
        onEndRoutineClick()
    }
}
