/*
 * Constraint block that aligns an element's start and end with progressIndicator's, centring it
 * horizontally within the indicator's width.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CountDownBottomSheetInfoTextConstraints(
    private val infoText: ConstrainedLayoutReference,
    private val progressIndicator: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        // The bottom edge links to infoText's top, so this element sits above infoText with a 20
        // dp gap.
        constraints.bottom.linkTo(infoText.top, margin = 20.dp)
        constraints.start.linkTo(progressIndicator.start)
        constraints.end.linkTo(progressIndicator.end)
    }
}
