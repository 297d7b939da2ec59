/*
 * Pins an element 16 dp in from its parent's top and start edges. Being stateless, it is a single
 * shared object.
 */
package com.jaldetia.valmevo.ui.routines.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object TopStartConstraints : ((ConstrainScope) -> Unit) {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top, margin = 16.dp)
            start.linkTo(parent.start, margin = 16.dp)
        }
    }
}
