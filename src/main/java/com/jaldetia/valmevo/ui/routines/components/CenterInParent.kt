/*
 * Links both axes of the constrained element to its parent's center; it holds no state, so one
 * instance can be reused.
 */
package com.jaldetia.valmevo.ui.routines.components

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Always center in parent.
 */
class CenterInParent : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            centerHorizontallyTo(parent)
            centerVerticallyTo(parent)
        }
    }
}
