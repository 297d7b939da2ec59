/*
 * Function2 taking a Composer and an Int, which holds the arguments of featuredVideoScreenBody21
 * and forwards them when invoked.
 */
package com.jaldetia.valmevo.ui.main.featuredvideo

import androidx.compose.runtime.Composer
import kotlin.time.Duration

class FeaturedVideoScreenLambda21(
    private val title: String,
    private val subtitle: String,
    private val videoState: FeaturedVideoScreenState.VideoState,
    private val isBottomSheetVisible: Boolean,
    private val totalTime: Duration,
    private val onVideoClick: () -> Unit,
    private val onStartPauseClick: () -> Unit,
    private val onScreenExit: (Duration, Float) -> Unit,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
  /**
   * The stored changed value and the incoming `$changed` are passed as separate arguments, so both
   * travel together with the `$composer`.
   */
  public override operator fun invoke(`$composer`: Composer, `$changed`: Int) {
    featuredVideoScreenBody21(
      title,
      subtitle,
      videoState,
      isBottomSheetVisible,
      totalTime,
      onVideoClick,
      onStartPauseClick,
      onScreenExit,
      changed,
      `$composer`,
      `$changed`
    )
  }
}
