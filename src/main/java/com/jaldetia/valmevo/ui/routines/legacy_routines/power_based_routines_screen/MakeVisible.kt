/*
 * A function object that sets the captured visibility flag to true each time it is called.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.runtime.MutableState

private class MakeVisible(
    private val isVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isVisible.value = true
    }
}
