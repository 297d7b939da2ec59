/*
 * Fixed set of field-less phases for the routines screen; being sealed lets when expressions over
 * it be exhaustive.
 */
package com.jaldetia.valmevo.ui.routines

sealed class ScreenState {
    data object Loading : ScreenState()

    data object Initial : ScreenState()

    data object CountDown : ScreenState()

    data object Running : ScreenState()

    data object CycleFinishing : ScreenState()

    data object Paused : ScreenState()

    data object Result : ScreenState()
}
