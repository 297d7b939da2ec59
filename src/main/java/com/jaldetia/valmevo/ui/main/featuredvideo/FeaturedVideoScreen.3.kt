package com.jaldetia.valmevo.ui.main.featuredvideo

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen.noRippleClickable

/**
 * Distance of the header from the bottom edge of the screen; converted to pixels against the
 * current density.
 */
private val HEADER_HEIGHT = 50.dp

@Composable
private fun PortraitScreenContentWithoutBottomSheet(
    state: FeaturedVideoScreenState,
    currentVideoProgress: Float,
    isVideoControlsVisible: Boolean,
    screenHeightPx: Float,
    onStartPauseClick: () -> Unit,
    onVideoClick: () -> Unit,
    onVideoProgressChange: (Float) -> Unit,
    onBackPress: () -> Unit
) {
    // No bottom sheet scaffold is built here; this state is only handed to the header content.
    val bottomSheetScaffoldState = rememberBottomSheetScaffoldState()
    // With a density of 3, 50 dp rounds to 150 px, so a 2000 px screen gives a header position of
    // 1850 px.
    val localDensity = LocalDensity.current
    // The header sits one header height above the bottom of the screen
    val headerPositionPx = screenHeightPx - with(localDensity) { HEADER_HEIGHT.roundToPx() }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        containerColor = Color.Transparent,
        topBar = {
            FeaturedVideoTopAppBar(onBackPress = onBackPress)
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .noRippleClickable { onVideoClick() }
        ) {
            // Box stacks children in order, so the controls below are drawn on top of the header.
            FeaturedVideoHeaderContent(
                state = state,
                bottomSheetScaffoldState = bottomSheetScaffoldState,
                headerPositionPx = headerPositionPx,
                onStartPauseClick = onStartPauseClick
            )

            // Controls stay hidden while the video is STOPPED, whatever the visibility flag says.
            VideoPlayerControls(
                videoState = state.videoState,
                currentVideoProgress = { currentVideoProgress },
                isFullscreen = false,
                screenHeightPx = screenHeightPx,
                isVideoControlsVisible = state.videoState != FeaturedVideoScreenState.VideoState.STOPPED
                        && isVideoControlsVisible,
                onVideoProgressChange = onVideoProgressChange,
                onStartPauseClick = {
                    onStartPauseClick()
                }
            )
        }
    }
}

// Горизонтальное состояние
@Composable
private fun LandscapeScreenContent(
    state: FeaturedVideoScreenState,
    currentVideoProgress: Float,
    screenHeightPx: Float,
    isVideoControlsVisible: Boolean,
    onStartPauseClick: () -> Unit,
    onVideoProgressChange: (Float) -> Unit,
    onBackPress: () -> Unit
) {
    // Without a Scaffold nothing pads the content, so the controls draw over the top bar.
    Box(modifier = Modifier.fillMaxSize()) {
        FeaturedVideoTopAppBar(onBackPress = onBackPress)
        VideoPlayerControls(
            videoState = state.videoState,
            currentVideoProgress = { currentVideoProgress },
            isFullscreen = true,
            screenHeightPx = screenHeightPx,
            isVideoControlsVisible = state.videoState != FeaturedVideoScreenState.VideoState.STOPPED
                    && isVideoControlsVisible,
            onVideoProgressChange = onVideoProgressChange,
            onStartPauseClick = {
                onStartPauseClick()
            }
        )
    }
}
