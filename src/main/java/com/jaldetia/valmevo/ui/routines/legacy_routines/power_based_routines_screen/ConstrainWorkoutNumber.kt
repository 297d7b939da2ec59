/*
 * Constrains a layout element so it starts 16 dp past the end of workoutNumberText and is centred
 * vertically on backButton.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainWorkoutNumber(
    private val workoutNumberText: ConstrainedLayoutReference,
    private val backButton: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start
            .linkTo(
                workoutNumberText.end,
                margin = 16.dp
            )
        // Linking top to backButton's top and bottom to backButton's bottom centres this element
        // vertically on the button, even when the two differ in height.
        constrainAs.top
            .linkTo(
                backButton.top
            )
        constrainAs.bottom
            .linkTo(
                backButton.bottom
            )
    }

}
