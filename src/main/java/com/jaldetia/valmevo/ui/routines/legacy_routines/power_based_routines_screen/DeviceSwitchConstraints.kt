/*
 * A constraint block that puts an element's end 10 dp before the device switch's start.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class DeviceSwitchConstraints(
    private val deviceSwitch: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.end.linkTo(deviceSwitch.start, margin = 10.dp)
        // Bottom and top both link to the switch, which centres the element on it vertically.
        it.bottom.linkTo(deviceSwitch.bottom)
        it.top.linkTo(deviceSwitch.top)
    }
}
