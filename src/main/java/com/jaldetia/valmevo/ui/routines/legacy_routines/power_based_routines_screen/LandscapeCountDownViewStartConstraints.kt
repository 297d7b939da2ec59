/*
 * Singleton constraint block that pins an element 10 dp from the parent's start and 25 dp below
 * its top, using no other references.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object LandscapeCountDownViewStartConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.start.linkTo(constraints.parent.start, margin = 10.dp)
        constraints.top.linkTo(constraints.parent.top, margin = 25.dp)
    }
}
