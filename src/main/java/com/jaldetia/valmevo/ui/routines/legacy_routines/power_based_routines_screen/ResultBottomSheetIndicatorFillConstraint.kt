/*
 * Links all four edges of an element to the matching edges of the progress indicator, so at its
 * default wrap-content size it is centered over the indicator on both axes.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ResultBottomSheetIndicatorFillConstraint(
    private val progressIndicator: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(progressIndicator.start)
        constrainAs.end.linkTo(progressIndicator.end)
        constrainAs.top.linkTo(progressIndicator.top)
        constrainAs.bottom.linkTo(progressIndicator.bottom)
    }
}
