/*
 * Renders a Material 3 switch that shows the caller's toggleState and passes each change straight
 * to the callback. The thumb is light grey in both states. Only the track colour, made fully
 * opaque, tells on from off.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable

import com.jaldetia.valmevo.common.ui.compose.valmevoCoolBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoLightGrey
import com.jaldetia.valmevo.common.ui.compose.routinesWorkoutSwitchTrackOff

@Composable
private fun AnimatedVisibilityScope.AutoManualSwitch(
    toggleState: Boolean,
    onAutoManualToggle: (Boolean) -> Unit,
) {
    // The switch keeps no state of its own, so it flips only after the caller updates toggleState.
    Switch(
        checked = toggleState,
        onCheckedChange = { onAutoManualToggle(it) },
        colors = SwitchDefaults.colors(
            checkedThumbColor = valmevoLightGrey,
            checkedTrackColor = valmevoCoolBlack.copy(alpha = 1.0f),
            uncheckedThumbColor = valmevoLightGrey,
            uncheckedTrackColor = routinesWorkoutSwitchTrackOff.copy(alpha = 1.0f),
        )
    )
}
