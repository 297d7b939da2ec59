/*
 * Places an element directly beneath the given workout-number text reference, aligned with that
 * text's start edge and with no margin, so it stacks under it.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

@Suppress("KotlinConstantConditions", "RedundantSuppression")
class WorkoutNumberConstraints(private val workoutNumberText: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope): Unit = with(scope) {
        start.linkTo(workoutNumberText.start)
        top.linkTo(workoutNumberText.bottom)
    }
}
