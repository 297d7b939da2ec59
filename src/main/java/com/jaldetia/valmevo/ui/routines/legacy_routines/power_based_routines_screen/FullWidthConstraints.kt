/*
 * Constraint block that anchors a composable to its parent's bottom edge and links its start and
 * end to the parent's edges. Its top is left unconstrained, so the element rests against the
 * bottom.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.functions.Function1

internal object FullWidthConstraints : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
