/*
 * Pins a composable 20 dp below its ConstraintLayout parent's top edge.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

import kotlin.jvm.functions.Function1

internal object CountDownSheetCardConstraints : Function1<ConstrainScope, Unit> {
  override fun invoke(p1: ConstrainScope) {
    p1.top.linkTo(p1.parent.top, margin = 20.dp)
    // Linking both start and end to the parent centres the item horizontally.
    p1.start.linkTo(p1.parent.start)
    p1.end.linkTo(p1.parent.end)
  }
}
