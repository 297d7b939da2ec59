/*
 * Constraint block that aligns an element's end with progressBar's end and places its bottom 16dp
 * above the parent's bottom; its type fits the lambda taken by constrainAs.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ProgressEndBottomConstraints(private val progressBar: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {

    override operator fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            end.linkTo(progressBar.end)
            bottom.linkTo(parent.bottom, margin = 16.dp)
        }
    }
}
