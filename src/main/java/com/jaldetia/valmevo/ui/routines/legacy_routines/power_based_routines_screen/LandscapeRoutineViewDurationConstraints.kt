/*
 * Constraint block that places an element with its bottom 24 dp above the progress bar's top. Its
 * start edge lines up with the back button's start, so it shares the back button's left edge.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LandscapeRoutineViewDurationConstraints(
    private val progressBar: ConstrainedLayoutReference,
    private val backButton: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constraintScope: ConstrainScope) {
        with(constraintScope) {
            bottom.linkTo(progressBar.top, margin = 24.dp)
            start.linkTo(backButton.start)
        }
    }
}
