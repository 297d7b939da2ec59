/*
 * Constrains a layout element so it sits directly below workoutNumberText, with its start edge
 * aligned to that reference's start edge.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainExerciseName(
    private val workoutNumberText: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start
            .linkTo(
                workoutNumberText.start,
            )
        // Only start and top are linked, so this element's width and height follow its own
        // content.
        constrainAs.top
            .linkTo(
                workoutNumberText.bottom,
            )
    }

}
