/*
 * Centers an element in its parent on both axes, as a single shared object because it holds no
 * state.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.constraintlayout.compose.ConstrainScope

internal object ResultBottomSheetCenterConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        constrainAs.centerVerticallyTo(constrainAs.parent)
    }
}
