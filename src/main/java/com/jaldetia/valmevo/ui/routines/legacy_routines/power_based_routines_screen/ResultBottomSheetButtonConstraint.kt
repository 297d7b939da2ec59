/*
 * Places an element across the full parent width, between the parent's top and the continue
 * button's top, for use as a constrainAs block.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ResultBottomSheetButtonConstraint(
    private val continueButton: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(anchor = constrainAs.parent.start)
        constrainAs.end.linkTo(anchor = constrainAs.parent.end)
        constrainAs.top.linkTo(anchor = constrainAs.parent.top)
        // The element's vertical space is bounded at the button's top edge.
        constrainAs.bottom.linkTo(anchor = continueButton.top)
    }
}
