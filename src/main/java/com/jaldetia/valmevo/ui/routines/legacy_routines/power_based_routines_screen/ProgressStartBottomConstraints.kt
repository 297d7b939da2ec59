/*
 * Constraint block that aligns an element's start with progressBar's start and places its bottom
 * 16dp above the parent's bottom, so it can serve as the lambda given to constrainAs.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ProgressStartBottomConstraints(private val progressBar: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {

    override operator fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(progressBar.start)
            bottom.linkTo(parent.bottom, margin = 16.dp)
        }
    }
}
