/*
 * Lays out the portrait screen as a full-size Box. A tap anywhere in it calls onVideoClick. The
 * Box holds the header and then the playback controls, which are drawn above the header. Progress,
 * visibility and the callbacks come from the constructor, and only the header is padded by the
 * scaffold.
 */
package com.jaldetia.valmevo.ui.main.featuredvideo

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen.noRippleClickable

// Scaffold content in portrait mode: the header with the player controls laid over it.
@OptIn(ExperimentalMaterial3Api::class)
internal class FeaturedVideoScreenPortraitContent(
    private val onVideoClick: () -> Unit,
    private val state: FeaturedVideoScreenState,
    private val bottomSheetScaffoldState: BottomSheetScaffoldState,
    private val onStartPauseClick: () -> Unit,
    private val currentVideoProgress: Float,
    private val screenHeightPx: Float,
    private val isVideoControlsVisible: Boolean,
    private val onVideoProgressChange: (Float) -> Unit,
    private val bottomSheetInitialOffset: MutableFloatState,
) {
  /**
   * Called with the scaffold's inner padding; all other inputs are fixed when the instance is
   * built.
   */
  @Composable
  operator fun invoke(innerPadding: PaddingValues) {
    Box(
      modifier = Modifier
          .fillMaxSize()
          .noRippleClickable(onVideoClick),
      contentAlignment = Alignment.TopStart,
    ) {
      // bottomSheetInitialOffset is read as a state value here, so changing it recomposes the
      // header with the new offset.
      FeaturedVideoHeaderContent(
        state,
        bottomSheetScaffoldState,
        bottomSheetInitialOffset.floatValue,
        onStartPauseClick,
        Modifier
            .padding(innerPadding)
      )

      // Progress is passed as a lambda returning the captured value. The controls show only when
      // the video is not STOPPED and isVideoControlsVisible is true: PAUSED with visible controls
      // shows them, and STOPPED hides them.
      VideoPlayerControls(
        state.videoState,
        { currentVideoProgress },
        false,
        screenHeightPx,
        state.videoState != FeaturedVideoScreenState.VideoState.STOPPED && isVideoControlsVisible,
        onVideoProgressChange,
        onStartPauseClick
      )
    }
  }
}
