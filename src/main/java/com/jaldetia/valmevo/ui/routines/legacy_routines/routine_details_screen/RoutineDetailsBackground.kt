/*
 * Picks what is drawn behind the routine details. While the state provider reports loading or
 * failure, a black spinner fills the box. Once it reports success, a video plays if the routine
 * has a video and playback is not paused; otherwise the workout image is shown. The state and
 * pause flag come in as provider lambdas, so they are read here during composition rather than by
 * the caller.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.routine_details_screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.jaldetia.valmevo.ble.core.model.RoutineDetailsData
import com.jaldetia.valmevo.data.model.Workout
import com.jaldetia.valmevo.data.repo.Resource
import com.jaldetia.valmevo.ui.video.VideoScreen
import kotlin.math.roundToInt
import kotlin.time.Duration

@Composable
fun RoutineDetailsBackground(
    stateProvider: () -> Resource<RoutineDetailsData>,
    shouldPauseProvider: () -> Boolean,
    onVideoFinished: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // Failure takes the same branch as loading, so a failed load keeps showing the spinner and
        // offers no error content.
        when (val routineDetailsData = stateProvider()) {
            is Resource.Failure, is Resource.Loading -> {
                CircularProgressIndicator(
                    modifier = Modifier.fillMaxSize(),
                    color = Color.Black,
                )
            }

            is Resource.Success -> {
                RoutineDetailsSuccessBackground(
                    data = routineDetailsData.data,
                    shouldPauseProvider = shouldPauseProvider,
                    onVideoFinished = onVideoFinished
                )
            }
        }
    }
}

private @Composable
fun RoutineDetailsSuccessBackground(
    data: RoutineDetailsData,
    shouldPauseProvider: () -> Boolean,
    onVideoFinished: () -> Unit,
) {
    // Both derived values are keyed on the data instance, so a new RoutineDetailsData recreates
    // them.
    val routine by remember(data) { derivedStateOf { data.routine } }
    val videoUrl by remember(data) { derivedStateOf { routine.video } }

    when {
        // When the pause flag is true this branch is skipped and the still image replaces the
        // video.
        videoUrl != null && !shouldPauseProvider() -> {
            // The elvis is needed because a delegated property cannot be smart-cast, even though
            // the condition above has already checked for null.
            RoutineDetailsSuccessVideo(
                videoUrl = videoUrl ?: "",
                shouldPauseProvider = shouldPauseProvider,
                onVideoFinished = onVideoFinished,
            )
        }

        else -> {
            RoutineDetailsSuccessImage(routine)
        }
    }
}

@Composable
private fun RoutineDetailsSuccessVideo(
    videoUrl: String,
    shouldPauseProvider: () -> Boolean,
    onVideoFinished: () -> Unit,
) {
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    val density = LocalDensity.current

    val screenHeightPx = with(density) { screenHeight.toPx() }
    // The progress callback ignores both durations. It is remembered so that VideoScreen gets the
    // same instance on every recomposition.
    val onCurrentTimeChange = remember { { _: Duration, _: Duration -> } }
    // Rebuilt only when onVideoFinished changes. The end duration is discarded.
    val onVideoEnd = remember(onVideoFinished) { { _: Duration -> onVideoFinished() } }
    // Moves the video up by a tenth of the screen height. For example, with 2000 px the scaled
    // height is 1200, (1000 − 600) × 0.5 = 200, so the offset is (0, −200).
    val offsetProgress = remember(screenHeightPx) {
        {
            val progress = 0.5f
            val scaleFactor = 0.6f
            val scaledHeight = screenHeightPx * scaleFactor
            val reducedTranslation = (screenHeightPx * progress - scaledHeight * progress) * 0.5f

            IntOffset(0, -reducedTranslation.roundToInt())
        }
    }

    VideoScreen(
        shouldPause = shouldPauseProvider(),
        videoUrl = videoUrl,
        onProgress = onCurrentTimeChange,
        onVideoEnd = onVideoEnd,
        resizeMode = 1,
        offset = offsetProgress,
    )
}

@Composable
private fun RoutineDetailsSuccessImage(workout: Workout) {
    // Cropping fills the whole box with the workout image, trimming its edges if the aspect ratios
    // differ.
    val painter = rememberAsyncImagePainter(model = workout.imageUrl)
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop,
    )
}
