/*
 * Constraint block that pins an element's end to the parent's end with a 16 dp margin and aligns
 * its top with the device image's top. No start constraint is set, so only the end edge fixes its
 * horizontal position.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LandscapeRoutineViewDeviceInfoConstraints(
    private val deviceImage: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constraintScope: ConstrainScope) {
        with(constraintScope) {
            end.linkTo(parent.end, margin = 16.dp)
            top.linkTo(deviceImage.top)
        }
    }
}
