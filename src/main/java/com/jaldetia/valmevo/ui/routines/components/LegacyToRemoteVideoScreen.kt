/*
 * Plays a video full-screen on a black background, with an overlay of controls that fades in and
 * out. VideoScreen reports playback progress through a callback into the saved duration state.
 * That state drives the slider and the two time labels, and the slider writes a new position back
 * into the same state, which is passed to VideoScreen. Tapping the screen shows the controls and
 * pauses playback together, or hides them and resumes. The durations survive recreation through
 * durationSaver, which stores whole seconds only.
 */
package com.jaldetia.valmevo.ui.routines.components

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.jaldetia.valmevo.ui.video.VideoScreen
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlinx.coroutines.launch

@Composable
fun LegacyToRemoteVideoScreen(
	videoUrl: String?,
	onBackPressed: () -> Unit,
	titleText: String,
	subtitleText: String
) {
	val configuration = LocalConfiguration.current
	// Restored values lose their fractional part, because durationSaver saves whole seconds: 12.8s
	// comes back as 12s.
	var currentExerciseTime by rememberSaveable(saver = durationSaver) { mutableStateOf(Duration.ZERO) }
	// Starts at one second rather than zero, so the slider has a non-zero total before
	// VideoScreen's first report.
	var totalExerciseTime by rememberSaveable(saver = durationSaver) { mutableStateOf(1.seconds) }
	var shouldPause by rememberSaveable { mutableStateOf(false) }
	var isVisible by rememberSaveable { mutableStateOf(false) }
	val coroutineScope = rememberCoroutineScope()

	ConstraintLayout(
		modifier = Modifier
			.fillMaxSize()
			.background(Color.Black)
			// Tapping the screen shows or hides the controls
			.clickable {
				coroutineScope.launch {
					// The pause flag is set from the new visibility, so showing the controls
					// pauses playback and hiding them resumes it.
					isVisible = !isVisible
					shouldPause = isVisible
				}
			}
	) {
		// Eight references are destructured here, one for each constrained child below.
		val (video, pauseButton, progress, title, subtitle, backButton, currentTime, totalTime) = createRefs()

		Box(
			modifier = Modifier.constrainAs(video) {
				top.linkTo(parent.top)
				bottom.linkTo(parent.bottom)
				start.linkTo(parent.start)
				end.linkTo(parent.end)
			}
		) {
			// currentExerciseTime is both reported out by the callback and fed back in, so a
			// slider change reaches VideoScreen on the next recomposition.
			VideoScreen(
				shouldPause,
				videoUrl,
				currentExerciseTime,
				{ current, total ->
					currentExerciseTime = current
					totalExerciseTime = total
				},
				{ onBackPressed() },
				volume = 0.4f,
				showControls = false
			)
		}

		AnimatedFadeInOutVisibility(
			visible = isVisible,
			modifier = Modifier.constrainAs(backButton) {
				top.linkTo(parent.top)
				start.linkTo(parent.start)
			}
		) {
			IconButton(onClick = { onBackPressed() }) {
				Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null, tint = Color.White)
			}
		}

		AnimatedFadeInOutVisibility(
			visible = isVisible,
			modifier = Modifier.constrainAs(progress) {
				bottom.linkTo(video.bottom)
				start.linkTo(video.start)
				end.linkTo(video.end)
				// fillToConstraints stretches the slider to the width between the video's start
				// and end edges.
				width = Dimension.fillToConstraints
			}
		) {
			// The position is current divided by total, for example 30s of 120s gives 0.25. The
			// zero check avoids dividing by an empty duration.
			Slider(
				value = if (totalExerciseTime > Duration.ZERO) {
					(currentExerciseTime / totalExerciseTime).toFloat()
				} else {
					0f
				},
				onValueChange = {
					currentExerciseTime = totalExerciseTime * it.toDouble()
					isVisible = true
				}
			)
		}

		AnimatedFadeInOutVisibility(
			visible = isVisible,
			modifier = Modifier.constrainAs(currentTime) {
				top.linkTo(progress.bottom)
				start.linkTo(progress.start)
			}
		) {
			// toComponents gives total whole minutes and the remaining seconds, so 125s shows
			// "2:05" and 3725s shows "62:05".
			Text(
				text = currentExerciseTime.toComponents { minutes, seconds, _ -> "%d:%02d".format(minutes, seconds) },
				color = Color.White
			)
		}

		AnimatedFadeInOutVisibility(
			visible = isVisible,
			modifier = Modifier.constrainAs(totalTime) {
				top.linkTo(progress.bottom)
				end.linkTo(progress.end)
			}
		) {
			Text(
				text = totalExerciseTime.toComponents { minutes, seconds, _ -> "%d:%02d".format(minutes, seconds) },
				color = Color.White
			)
		}

		AnimatedFadeInOutVisibility(
			visible = isVisible,
			modifier = Modifier.constrainAs(title) {
				// In portrait the title sits below the video. In landscape it sits just above the
				// progress slider.
				if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
					top.linkTo(video.bottom)
				} else {
					bottom.linkTo(progress.top)
				}
				start.linkTo(parent.start)
			}
		) {
			Text(text = titleText, color = Color.White)
		}

		AnimatedFadeInOutVisibility(
			visible = isVisible,
			modifier = Modifier.constrainAs(subtitle) {
				top.linkTo(title.bottom)
				if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
					start.linkTo(title.start)
				} else {
					// In landscape the subtitle is centred under the title instead of aligned to
					// its start.
					centerHorizontallyTo(title)
				}
			}
		) {
			Text(text = subtitleText, color = Color.White)
		}

		AnimatedFadeInOutVisibility(
			visible = isVisible,
			modifier = Modifier.constrainAs(pauseButton) {
				centerTo(parent)
			}
		) {
			// This toggles pause and sets visibility to match, so pressing it while paused resumes
			// playback and hides the controls.
			IconButton(
				onClick = {
					shouldPause = !shouldPause
					isVisible = shouldPause
				}
			) {
				Icon(imageVector = Icons.Filled.PlayArrow, contentDescription = null, tint = Color.White)
			}
		}
	}
}

/**
 * Every overlay control shares this 300 ms linear fade, with no delay, for both showing and
 * hiding.
 */
@Composable
private fun AnimatedFadeInOutVisibility(
	visible: Boolean,
	modifier: Modifier = Modifier,
	content: @Composable AnimatedVisibilityScope.() -> Unit
) {
	AnimatedVisibility(
		visible = visible,
		modifier = modifier,
		enter = fadeIn(animationSpec = tween(300, 0, easing = LinearEasing)),
		exit = fadeOut(animationSpec = tween(300, 0, easing = LinearEasing)),
		content = content
	)
}

/**
 * The state is saved as a Long count of whole seconds and restored as a new MutableState built
 * from those seconds.
 */
val durationSaver = Saver<MutableState<Duration>, Long>(
	save = { it.value.toLong(DurationUnit.SECONDS) },
	restore = { mutableStateOf(it.seconds) }
)
