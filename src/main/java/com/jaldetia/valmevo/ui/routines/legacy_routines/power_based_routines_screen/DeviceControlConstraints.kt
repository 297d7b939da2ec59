/*
 * Constraint block applied to a ConstraintLayout child, invoked through the ConstrainScope
 * function type. It pins the child to the parent's top, start and end edges, and links its bottom
 * to the top of deviceControl, so the child sits between them.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class DeviceControlConstraints(
    private val deviceControl: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(controlsConstraintSet: ConstrainScope) {
        with(controlsConstraintSet) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)

            bottom.linkTo(deviceControl.top)
        }
    }
}
