/*
 * Constrain block for ConstraintLayout that places the routine time 4dp below the top of the given
 * row reference and 16dp in from the parent's end.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LandscapeRoutineTimeConstraints(
    private val routineTimeRow: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(routineTime: ConstrainScope) {
        routineTime.apply {
            top.linkTo(routineTimeRow.top, margin = 4.dp)
            end.linkTo(parent.end, margin = 16.dp)
        }
    }
}
