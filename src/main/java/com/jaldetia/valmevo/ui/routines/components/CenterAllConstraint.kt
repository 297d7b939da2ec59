/*
 * Implements the ConstrainScope function type, so an instance can serve as a constrainAs block
 * that centers an element in its parent.
 */
package com.jaldetia.valmevo.ui.routines.components

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Center all constraint rules
 */
class CenterAllConstraint : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            centerHorizontallyTo(parent)
            centerVerticallyTo(parent)
        }
    }
}
