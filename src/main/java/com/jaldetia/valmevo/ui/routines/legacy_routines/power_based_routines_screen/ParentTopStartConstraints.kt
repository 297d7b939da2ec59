/*
 * Places an element in the parent's top-start corner, 16dp in from the start and 24dp down from
 * the top.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ParentTopStartConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope): Unit = with(scope) {
        start.linkTo(parent.start, margin = 16.dp)
        top.linkTo(parent.top, margin = 24.dp)
    }
}
