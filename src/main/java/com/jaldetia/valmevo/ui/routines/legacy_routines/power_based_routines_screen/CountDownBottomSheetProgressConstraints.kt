/*
 * Constraint block that anchors an element 25 dp above the parent's bottom edge and centres it
 * horizontally between progressIndicator's start and end.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CountDownBottomSheetProgressConstraints(
    private val progressIndicator: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.bottom.linkTo(constraints.parent.bottom, margin = 25.dp)
        constraints.start.linkTo(progressIndicator.start)
        constraints.end.linkTo(progressIndicator.end)
    }
}
