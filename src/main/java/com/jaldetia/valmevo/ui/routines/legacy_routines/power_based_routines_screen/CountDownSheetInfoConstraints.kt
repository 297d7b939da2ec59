/*
 * Places a composable 20 dp above the info text, with its horizontal edges tied to the progress
 * indicator's edges.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import kotlin.jvm.functions.Function1

internal class CountDownSheetInfoConstraints(
  private val infoText: ConstrainedLayoutReference,
  private val progressIndicator: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
  override fun invoke(p1: ConstrainScope) {
    p1.bottom.linkTo(infoText.top, margin = 20.dp)
    // Because both edges link to the indicator, the item centres horizontally over it.
    p1.start.linkTo(progressIndicator.start)
    p1.end.linkTo(progressIndicator.end)
  }
}
