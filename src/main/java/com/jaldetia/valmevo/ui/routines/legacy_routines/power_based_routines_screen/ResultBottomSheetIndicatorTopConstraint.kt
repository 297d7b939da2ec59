/*
 * Centers an element horizontally on the progress indicator and puts its top 24 dp below the
 * indicator's top. There is no bottom link, so the element extends downward from there.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ResultBottomSheetIndicatorTopConstraint(
    private val progressIndicator: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(progressIndicator.start)
        constrainAs.end.linkTo(progressIndicator.end)
        constrainAs.top.linkTo(progressIndicator.top, 24.dp)
    }
}
