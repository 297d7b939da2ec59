/*
 * Function2 taking a Composer and an Int, which holds the state, visibility flags and callbacks of
 * featuredVideoScreenBody45 and replays them on each invocation.
 */
package com.jaldetia.valmevo.ui.main.featuredvideo

import androidx.compose.runtime.Composer
import kotlin.time.Duration

class FeaturedVideoScreenLambda45(
    private val state: FeaturedVideoScreenState,
    private val isVideoControlsVisible: Boolean,
    private val isFullScreen: Boolean,
    private val onVideoClick: () -> Unit,
    private val onVideoProgressChange: (Float) -> Unit,
    private val onStartPauseClick: () -> Unit,
    private val onBackClick: () -> Unit,
    private val onScreenExit: (Duration, Float) -> Unit,
    private val onFullScreenClick: () -> Unit,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
  /**
   * Each call passes the same stored arguments, together with the stored changed value and the
   * composer and `$changed` given to this call.
   */
  public override operator fun invoke(`$composer`: Composer, `$changed`: Int) {
    featuredVideoScreenBody45(
      state,
      isVideoControlsVisible,
      isFullScreen,
      onVideoClick,
      onVideoProgressChange,
      onStartPauseClick,
      onBackClick,
      onScreenExit,
      onFullScreenClick,
      changed,
      `$composer`,
      `$changed`
    )
  }
}
