/*
 * Constrain block that places an element 16dp beyond the end of the supplied progress-indicator
 * reference and centres it vertically in the parent, so it sits beside the indicator.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

@Suppress("KotlinConstantConditions", "RedundantSuppression")
class ProgressIndicatorEndConstraints(
    private val progressIndicator: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope): Unit = with(scope) {
        start.linkTo(progressIndicator.end, margin = 16.dp)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
    }
}
