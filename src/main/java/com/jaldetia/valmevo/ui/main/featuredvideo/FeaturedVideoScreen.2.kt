package com.jaldetia.valmevo.ui.main.featuredvideo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlin.time.Duration

@Composable
private fun FeaturedHealthVideoScreenLayout(
    state: FeaturedVideoScreenState,
    isLandscape: Boolean,
    canLoadMore: Boolean,
    onLoadMore: () -> Unit,
    onTrackStart: (Duration) -> Unit,
    onTrackEnd: () -> Unit,
    onPlaylistEnd: () -> Unit,
    onTrackPositionChanged: (elapsedTime: Duration, progress: Float) -> Unit,
    onVideoSelected: () -> Unit,
) {
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    // Screen height in pixels, e.g. 800 dp at density 2.75 gives 2200 px.
    val screenHeight = with(density) { configuration.screenHeightDp.dp.toPx() }

    // Video playback state
    var videoProgress by remember { mutableFloatStateOf(0f) }
    var elapsedTime by remember { mutableStateOf(Duration.ZERO) }
    // Holds the pending seek target passed as seekPosition; track start resets it to zero.
    var totalDuration by remember { mutableStateOf(Duration.ZERO) }

    // Runs only on leaving composition, reporting the latest state values: the stored length and
    // the last progress.
    DisposableEffect(Unit) {
        onDispose {
            onTrackPositionChanged(elapsedTime, videoProgress)
        }
    }

    FeaturedVideoBackground(
        state = state,
        isLandscape = isLandscape,
        onTrackStart = {
            // Report the known duration and clear the pending seek position
            onTrackStart(elapsedTime)
            totalDuration = Duration.ZERO
        },
        seekPosition = totalDuration,
        onPlaylistEnd = onPlaylistEnd,
        onTrackPositionChanged = { elapsed, total ->
            // Progress ratio computed from whole milliseconds
            videoProgress = (elapsed.inWholeMilliseconds.toFloat() / total.inWholeMilliseconds.toFloat())
            if (elapsedTime == Duration.ZERO) {
                // elapsedTime is filled once, from the first position update, with the track's
                // total length; the seek math below scales it by progress.
                elapsedTime = total
            }
        },
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
    )

    // Scrubbing turns progress into a seek target, e.g. a 120 s track at 0.25 gives 30 s. Before
    // the first position update the length is zero, so every seek is zero.
    if (isLandscape) {
        LandscapeScreenContent(
            state = state,
            videoProgress = videoProgress,
            screenHeight = screenHeight,
            canLoadMore = canLoadMore,
            onLoadMore = onLoadMore,
            onProgressChanged = { progress ->
                val seek = elapsedTime * progress.toDouble()
                totalDuration = seek
                videoProgress = progress
            },
            onVideoSelected = onVideoSelected
        )
    } else {
        // An empty description selects the layout without a bottom sheet, which takes no
        // onTrackEnd.
        if (state.description.isNotEmpty()) {
            PortraitScreenContent(
                state = state,
                videoProgress = videoProgress,
                canLoadMore = canLoadMore,
                screenHeight = screenHeight,
                onLoadMore = onLoadMore,
                onTrackEnd = onTrackEnd,
                onPlaylistEnd = onPlaylistEnd,
                onProgressChanged = { progress ->
                    val seek = elapsedTime * progress.toDouble()
                    totalDuration = seek
                    videoProgress = progress
                },
                onVideoSelected = onVideoSelected,
            )
        } else {
            PortraitScreenContentWithoutBottomSheet(
                state = state,
                videoProgress = videoProgress,
                canLoadMore = canLoadMore,
                screenHeight = screenHeight,
                onLoadMore = onLoadMore,
                onPlaylistEnd = onPlaylistEnd,
                onProgressChanged = { progress ->
                    val seek = elapsedTime * progress.toDouble()
                    totalDuration = seek
                    videoProgress = progress
                },
                onVideoSelected = onVideoSelected,
            )
        }
    }
}
