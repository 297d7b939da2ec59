/*
 * Constraint block that places an element 10 dp after workoutNumberText's end. Its top and bottom
 * follow backButton, so it is centred vertically on the back button rather than on the text before
 * it.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LandscapeCountDownViewWorkoutNumberConstraints(
    private val workoutNumberText: ConstrainedLayoutReference,
    private val backButton: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.start.linkTo(workoutNumberText.end, margin = 10.dp)
        constraints.top.linkTo(backButton.top)
        constraints.bottom.linkTo(backButton.bottom)
    }
}
