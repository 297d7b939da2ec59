/*
 * Constraint block that places an element 10 dp after backButton's end edge. Its top and bottom
 * both link to backButton's, so it is centred vertically on the button.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LandscapeCountDownViewBackButtonConstraints(
    private val backButton: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.start.linkTo(backButton.end, margin = 10.dp)
        constraints.top.linkTo(backButton.top)
        constraints.bottom.linkTo(backButton.bottom)
    }
}
