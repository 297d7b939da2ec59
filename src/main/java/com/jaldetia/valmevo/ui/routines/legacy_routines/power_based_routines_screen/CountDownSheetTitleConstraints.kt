/*
 * Places a composable 16 dp below the title, with start and end linked to the title's edges so it
 * centres under the title.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import kotlin.jvm.functions.Function1

internal class CountDownSheetTitleConstraints(
  private val title: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
  override fun invoke(p1: ConstrainScope) {
    p1.top.linkTo(title.bottom, margin = 16.dp)
    p1.start.linkTo(title.start)
    p1.end.linkTo(title.end)
  }
}
