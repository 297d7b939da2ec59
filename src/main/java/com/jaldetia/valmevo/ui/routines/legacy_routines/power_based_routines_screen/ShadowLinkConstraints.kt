/*
 * Constraint block that positions a composable 10 dp below the shadow's top and 10 dp in from the
 * parent's start. Its bottom anchor is chosen by the toggle state captured at construction.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.functions.Function1

internal class ShadowLinkConstraints(
    private val shadow: ConstrainedLayoutReference,
    private val toggleState: Boolean,
    private val slider: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(shadow.top, margin = 10.dp)
        scope.start.linkTo(
            scope.parent.start,
            margin = 10.dp
        )
        // When toggleState is true, the bottom stops at the slider's top, keeping the element
        // above the slider. Otherwise it extends to the parent's bottom.
        when (toggleState) {
            true -> scope.bottom.linkTo(slider.top)
            else -> scope.bottom.linkTo(scope.parent.bottom)
        }
    }
}
