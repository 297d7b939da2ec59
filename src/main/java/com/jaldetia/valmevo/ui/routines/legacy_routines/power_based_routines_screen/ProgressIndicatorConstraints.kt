/*
 * Constraint block placing an element 30dp below the given progress indicator's bottom edge,
 * centred horizontally by linking both sides to the parent.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ProgressIndicatorConstraints(
    private val progressIndicator: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            top.linkTo(progressIndicator.bottom, margin = 30.dp)
            end.linkTo(parent.end)
            start.linkTo(parent.start)
        }
    }

}
