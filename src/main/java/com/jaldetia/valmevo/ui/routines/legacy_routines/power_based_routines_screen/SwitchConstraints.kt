/*
 * Constraint block that places a composable 10 dp before the given switch's start edge. It aligns
 * its top and bottom with the switch's edges, which centres it vertically against the switch.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.functions.Function1

internal class SwitchConstraints(private val switch: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(switch.start, margin = 10.dp)
        scope.bottom.linkTo(
            switch.bottom
        )
        scope.top.linkTo(switch.top)
    }
}
