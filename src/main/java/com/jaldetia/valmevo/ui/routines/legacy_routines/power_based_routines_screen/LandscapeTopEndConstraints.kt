/*
 * Shared stateless constrain block that pins an element 22dp below the parent's top and 16dp in
 * from its end.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object LandscapeTopEndConstraints: (ConstrainScope) -> Unit {
    override fun invoke(topEnd: ConstrainScope) {
        topEnd.apply {
            top.linkTo(parent.top, margin = 22.dp)
            end.linkTo(parent.end, margin = 16.dp)
        }
    }
}
