/*
 * ConstraintLayout rule that centres an element vertically in its parent and pins its end edge,
 * with no margins.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.constraintlayout.compose.ConstrainScope

object ParentBoundsConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope): Unit = with(scope) {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        end.linkTo(parent.end)
    }
}
