/*
 * A constraint block that puts an element 10 dp after the back button's end edge.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class BackButtonConstraints(
    private val backButton: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(
        it: ConstrainScope,
    ) {
        it.start.linkTo(backButton.end, margin = 10.dp)
        // Tying both top and bottom to the button centres the element on it vertically.
        it.top.linkTo(backButton.top)
        it.bottom.linkTo(backButton.bottom)
    }
}
