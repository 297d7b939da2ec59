/*
 * Places a composable between the subtitle's bottom and the play/pause button's top, centred
 * horizontally in the parent.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import kotlin.jvm.functions.Function1

internal class CountDownSheetSubtitleConstraints(
  private val subtitle: ConstrainedLayoutReference,
  private val playPauseButton: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
  override fun invoke(p1: ConstrainScope) {
    p1.top.linkTo(subtitle.bottom)
    // With both vertical edges linked and no bias given, the item centres vertically in that gap.
    p1.bottom.linkTo(playPauseButton.top)
    p1.centerHorizontallyTo(p1.parent)
  }
}
