/*
 * Supplies the Initial, Running and Paused screen states, in that order, so a preview using this
 * provider renders once per state.
 */
package com.jaldetia.valmevo.ui.routines.components

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.jaldetia.valmevo.ui.routines.ScreenState

internal class ScreenStateProvider : PreviewParameterProvider<ScreenState> {

    override val values: Sequence<ScreenState> = sequenceOf(
        ScreenState.Initial,
        ScreenState.Running,
        ScreenState.Paused
    )
}
