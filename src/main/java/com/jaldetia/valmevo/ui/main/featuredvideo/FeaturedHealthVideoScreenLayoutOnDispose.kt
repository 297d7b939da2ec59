/*
 * Compose dispose result that, when its effect leaves composition, passes the video's total time
 * and current progress to onScreenExit.
 */
package com.jaldetia.valmevo.ui.main.featuredvideo

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlin.time.Duration

class FeaturedHealthVideoScreenLayoutOnDispose(
    private val onScreenExit: (Duration, Float) -> Unit,
    private val videoTotalTime: MutableState<Duration>,
    private val currentVideoProgress: MutableFloatState,
) : DisposableEffectResult {
  public override fun dispose() {
    // Both states are read here, so the values passed are the latest ones at exit.
    onScreenExit.invoke(
      videoTotalTime.value,
      currentVideoProgress.floatValue
    )
  }
}
