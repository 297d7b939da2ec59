/*
 * Constraint block for a ConstraintLayout child, invoked through the ConstrainScope function type.
 * It centres the child between the parent's start and end edges and puts its top 16 dp below the
 * title's bottom; no bottom link is set.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TitleConstraints(
    private val title: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(controlsConstraintSet: ConstrainScope) {
        with(controlsConstraintSet) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)

            top.linkTo(
                anchor = title.bottom,
                margin = 16.dp
            )
        }
    }
}
