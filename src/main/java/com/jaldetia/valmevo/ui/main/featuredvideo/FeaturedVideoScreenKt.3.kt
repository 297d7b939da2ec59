package com.jaldetia.valmevo.ui.main.featuredvideo

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.jaldetia.valmevo.ui.video.VideoScreen
import kotlin.math.roundToInt
import kotlin.time.Duration

object FeaturedVideoScreenKt {

    // Shows a loading indicator until the state is loaded, then the video or image background.
    @Composable
    private fun FeaturedVideoBackground(
        state: FeaturedVideoScreenState,
        isExpanded: Boolean,
        onEnded: () -> Unit,
        color: Color,
        onClick: () -> Unit,
        onProgress: (currentTime: Duration, totalTime: Duration) -> Unit,
        modifier: Modifier = Modifier
    ) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
        ) {
            // Nothing from the state is read until loading ends, so neither the video nor the
            // image is shown before then.
            if (state.isLoading()) {
                CircularProgressIndicator(
                    modifier = Modifier.fillMaxSize(),
                    color = Color.Black
                )
            } else {
                FeaturedVideoSuccessBackground(
                    videoUrl = state.videoUrl,
                    imageSrc = state.imageSrc,
                    state = state.videoState,
                    isExpanded = isExpanded,
                    color = color,
                    onEnded = onEnded,
                    onClick = onClick,
                    onProgress = onProgress
                )
            }
        }
    }

    // Plays the video while there is one and it has not been stopped; otherwise shows the image.
    @Composable
    private fun FeaturedVideoSuccessBackground(
        videoUrl: String,
        imageSrc: String,
        state: FeaturedVideoScreenState.VideoState,
        isExpanded: Boolean,
        color: Color,
        onEnded: () -> Unit,
        onClick: () -> Unit,
        onProgress: (currentTime: Duration, totalTime: Duration) -> Unit
    ) {
        // An empty videoUrl or a STOPPED state falls back to the still image, so a stopped video
        // is removed rather than paused.
        if (videoUrl.isNotEmpty() && state != FeaturedVideoScreenState.VideoState.STOPPED) {
            FeaturedVideoSuccessVideo(
                videoUrl = videoUrl,
                isExpanded = isExpanded,
                state = { state },
                color = color,
                onEnded = onEnded,
                onClick = onClick,
                onProgress = onProgress
            )

        } else {
            FeaturedVideoSuccessImage(imageSrc = imageSrc)
        }
    }

    /**
     * Fills the parent and shows the video with controls and sound. When collapsed, it is shifted
     * upward.
     */
    @Composable
    private fun FeaturedVideoSuccessVideo(
        videoUrl: String,
        color: Color,
        isExpanded: Boolean,
        state: () -> FeaturedVideoScreenState.VideoState,
        onEnded: () -> Unit,
        onProgress: (currentTime: Duration, totalTime: Duration) -> Unit,
        onClick: () -> Unit
    ) {
        val configuration = LocalConfiguration.current
        // IntOffset is in pixels, so the screen height is converted from dp using the current
        // density.
        val screenHeightPx = with(LocalDensity.current) { configuration.screenHeightDp.dp.toPx() }

        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Any state other than PLAYING pauses playback. STOPPED never reaches here because the
            // caller shows the image instead.
            VideoScreen(
                isPaused = state() != FeaturedVideoScreenState.VideoState.PLAYING,
                videoUrl = videoUrl,
                color = color,
                onProgress = onProgress,
                onEnded = {
                    onEnded()
                },
                resizeMode = if (isExpanded) 2 else 1,
                showControls = true,
                // When collapsed, the video is lifted towards the upper part of the screen.
                offset = {
                    if (isExpanded) {
                        IntOffset(0, 0)
                    } else {
                        // Lifts the video by a tenth of the screen height, rounded to whole
                        // pixels. With a 2000 px screen: (1000 - 600) * 0.5 = 200, so y = -200.
                        IntOffset(
                            x = 0,
                            y = -((screenHeightPx * 0.5f - screenHeightPx * 0.6f * 0.5f) * 0.5f).roundToInt()
                        )
                    }
                },
                mute = false,
                onClick = onClick
            )
        }
    }

}
