/*
 * A constraint block that lines up an element's end with the device switch's end. It fills the
 * vertical gap below the routine time row and above the switch.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class DeviceSwitchRowConstraints(
    private val deviceSwitch: ConstrainedLayoutReference,
    private val routineTimeRow: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.end.linkTo(deviceSwitch.end)
        it.top.linkTo(routineTimeRow.bottom, margin = 32.dp)
        it.bottom.linkTo(deviceSwitch.top, margin = 32.dp)
        // fillToConstraints sets the height to the space between the two links, minus the 32 dp
        // margin on each side.
        it.height = Dimension.fillToConstraints
    }
}
