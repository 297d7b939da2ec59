/*
 * Shared constraint block pinning an element to the parent's top-end corner, with the same 10dp
 * inset from the top and end edges.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object TopEndConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            val margin = 10.dp
            top.linkTo(parent.top, margin = margin)
            end.linkTo(parent.end, margin = margin)
        }
    }

}
