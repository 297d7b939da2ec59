/*
 * Three legacy-routine bottom sheets for the phases of a power-based routine: the countdown before
 * an exercise, the running view and the result. Each fills the space it is given, draws a white
 * background through sheetShape and reads strings through LocalContext. Placement, ring drawing
 * and the end click are delegated to helper functions that return lambdas, which are invoked with
 * the ConstraintLayout or DrawScope receiver (this). Apart from the list's scroll position, the
 * sheets keep no state: they render the caller's values and report pause, selection, level changes
 * and ending through callbacks.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.outlined.Pause
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ble.device_service.binder.DevicePower
import com.jaldetia.valmevo.common.extensions.formatSecondsToDurationWithHours
import com.jaldetia.valmevo.common.ui.compose.valmevoCoolGrey8C
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.common.ui.compose.components.ValmevoMainButton
import com.jaldetia.valmevo.data.model.Attachment
import com.jaldetia.valmevo.data.model.Device
import com.jaldetia.valmevo.data.model.Exercise
import kotlin.math.roundToInt
import kotlin.time.Duration

/**
 * Only the top corners are rounded; the bottom edge stays square.
 */
private val sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)

/**
 * The sheet before an exercise starts: the routine, the exercise's place in it and its name, the
 * countdown ring (countProgress in degrees) with the time left, which pauses or resumes the
 * countdown, and the end button.
 */
@Composable
internal fun CountDownBottomSheet(
    countProgress: Float,
    timeProgress: Duration,
    routineName: String,
    currentIndex: Int,
    totalCount: Int,
    exerciseName: String,
    isPause: Boolean,
    onResumeClick: () -> Unit,
    onPauseClick: () -> Unit,
    onEndClick: () -> Unit,
) {
    val context = LocalContext.current
    ConstraintLayout(modifier = Modifier.fillMaxSize().background(Color.White, sheetShape)) {
        // Each helper gets the refs it is placed against: the title against card, the subtitle
        // against title, the ring against subtitle and endButton, and the end button against the
        // ring.
        val (card, title, subtitle, progressIndicator, endButton) = createRefs()
        Column(
            modifier = Modifier.constrainAs(card) { CountDownSheetCardConstraints(this) },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(text = routineName, color = valmevoNeutralBlack, style = valmevoTypography.titleLarge)
            // The position text uses the numbers as given; for example, currentIndex 2 and
            // totalCount 5 show 2/5, and no index shift happens here.
            Text(text = "$currentIndex/$totalCount", color = valmevoCoolGrey8C, style = valmevoTypography.bodyMedium)
        }
        Text(
            text = exerciseName,
            modifier = Modifier.constrainAs(title) { CountDownSheetTitleConstraints(card)(this) },
            color = valmevoNeutralBlack,
            style = valmevoTypography.titleMedium,
        )
        // The subtitle switches between the paused and get-ready texts on isPause alone.
        Text(
            text = context.getString(if (isPause) R.string.Legacy_Routines__exercise_paused else R.string.Legacy_Routines__get_ready),
            modifier = Modifier.constrainAs(subtitle) { CountDownSheetTitleConstraints(title)(this) },
            color = valmevoCoolGrey8C,
            style = valmevoTypography.bodyLarge,
        )
        // drawBehind paints the ring before the Box content, so the time and button sit on top of
        // it; the drawing depends on isPause and countProgress.
        Box(
            modifier = Modifier
                .constrainAs(progressIndicator) { CountDownSheetSubtitleConstraints(subtitle, endButton)(this) }
                .size(140.dp)
                .drawBehind { CountDownSheetProgressDraw(isPause, countProgress)(this) },
            contentAlignment = Alignment.Center,
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // inWholeSeconds drops the fraction, so 65.8 s is formatted from 65.
                Text(
                    text = timeProgress.inWholeSeconds.toInt().formatSecondsToDurationWithHours(),
                    color = valmevoNeutralBlack,
                    style = valmevoTypography.displaySmall,
                )
                // One button serves both actions: while paused it resumes, otherwise it pauses,
                // and the icon follows the same flag.
                IconButton(onClick = if (isPause) onResumeClick else onPauseClick) {
                    Icon(
                        imageVector = if (isPause) Icons.Default.PlayArrow else Icons.Outlined.Pause,
                        contentDescription = null,
                        tint = valmevoNeutralBlack,
                    )
                }
            }
        }
        TextButton(
            onClick = CountDownBottomSheetEndRoutineAction(onEndClick),
            modifier = Modifier.constrainAs(endButton) { CountDownBottomSheetProgressConstraints(progressIndicator)(this) },
        ) {
            Text(text = context.getString(R.string.Legacy_Routines__end_session), color = valmevoNeutralBlack)
        }
    }
}

/**
 * The sheet while an exercise runs: the progress ring (percentage in degrees) with the time left,
 * the exercise's place, pause/resume and end, the device panel with the auto/manual switch and the
 * intensity slider, and the list of exercises, where a play tap selects an exercise by index.
 */
@Composable
internal fun RoutineRunningBottomSheet(
    percentage: Float,
    timeProgress: Duration,
    isRoutineShufflingAutoManual: Boolean,
    exercises: List<Exercise>,
    isPause: Boolean,
    attachments: Map<Int, Attachment?>,
    currentExerciseIndex: Int,
    deviceConnected: Device?,
    level: DevicePower.Level,
    duration: Int,
    onPressureLevelValueChange: (Int) -> Unit,
    onPressureLevelValueChangeFinished: (Int) -> Unit,
    onAutoManualModeToggle: (Boolean) -> Unit,
    onExerciseSelect: (Int) -> Unit,
    onEndClick: () -> Unit,
    isContinueWithoutConnection: Boolean,
    onShouldPause: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxSize().background(Color.White, sheetShape)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier.size(72.dp).drawBehind { RoutineProgressArc(percentage)(this) },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = timeProgress.inWholeSeconds.toInt().formatSecondsToDurationWithHours(),
                    color = valmevoNeutralBlack,
                    style = valmevoTypography.bodyMedium,
                )
            }
            Spacer(Modifier.width(16.dp))
            // weight(1f) gives this column the space left after the ring and the two buttons,
            // which pushes them to the row's end.
            Column(modifier = Modifier.weight(1f)) {
                // Here the count is currentExerciseIndex over exercises.size; for example, index 3
                // of 8 exercises shows 3/8.
                Text(
                    text = "$currentExerciseIndex/${exercises.size}",
                    color = valmevoNeutralBlack,
                    style = valmevoTypography.titleMedium,
                )
                // duration goes through the same formatter the timer uses for whole seconds and
                // follows the session-length label and a space.
                Text(
                    text = context.getString(R.string.Legacy_Routines__session_length) + " " +
                        duration.formatSecondsToDurationWithHours(),
                    color = valmevoCoolGrey8C,
                    style = valmevoTypography.bodyMedium,
                )
            }
            // Unlike the countdown sheet, one callback handles both directions: it receives the
            // negation of isPause, so a running routine sends true to pause and a paused one sends
            // false to resume.
            IconButton(onClick = { onShouldPause(!isPause) }) {
                Icon(
                    imageVector = if (isPause) Icons.Default.PlayArrow else Icons.Outlined.Pause,
                    contentDescription = null,
                    tint = valmevoNeutralBlack,
                )
            }
            TextButton(onClick = onEndClick) {
                Text(text = context.getString(R.string.Legacy_Routines__end_session), color = valmevoNeutralBlack)
            }
        }
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            // The device panel receives the ConstraintLayout scope and everything it shows, and
            // the returned lambda is invoked at once to emit it.
            RoutineRunningConstraintContent(
                this,
                isContinueWithoutConnection,
                isRoutineShufflingAutoManual,
                deviceConnected,
                level,
                context,
                onAutoManualModeToggle,
                onPressureLevelValueChange,
                onPressureLevelValueChangeFinished,
            )()
        }
        Spacer(Modifier.height(8.dp))
        // visible is always true, so the list is never animated in or out; it is composed inside
        // AnimatedVisibility's scope, which the content lambda receives as this.
        AnimatedVisibility(visible = true) {
            // The tapped exercise is mapped back to its index with indexOf, which compares by
            // equality and returns the first match, or -1 if the item is not in exercises;
            // onExerciseSelect receives that index.
            RoutineRunningBottomSheetContent(
                rememberLazyListState(),
                exercises,
                attachments,
                onExercisePlayClick = { onExerciseSelect(exercises.indexOf(it)) },
            )(this)
        }
    }
}

/**
 * The sheet after the routine: the share of the routine done (percentage, 0..1) in a ring and the
 * continue button.
 */
@Composable
internal fun ResultBottomSheet(
    percentage: Float,
    onContinueClick: () -> Unit,
) {
    val context = LocalContext.current
    ConstraintLayout(modifier = Modifier.fillMaxSize().background(Color.White, sheetShape)) {
        val (progressIndicator, title, continueButton) = createRefs()
        // The ring is placed against continueButton and drawn from percentage behind the label.
        Box(
            modifier = Modifier
                .constrainAs(progressIndicator) { ResultBottomSheetButtonConstraint(continueButton)(this) }
                .size(160.dp)
                .drawBehind { ResultBottomSheetProgressDraw(percentage)(this) },
            contentAlignment = Alignment.Center,
        ) {
            // percentage is a 0..1 share, so 0.756 shows 76% after rounding.
            Text(
                text = "${(percentage * 100).roundToInt()}%",
                color = valmevoNeutralBlack,
                style = valmevoTypography.displaySmall,
            )
        }
        Text(
            text = context.getString(R.string.Legacy_Routines__session_complete),
            modifier = Modifier.constrainAs(title) { ResultBottomSheetIndicatorTopConstraint(progressIndicator)(this) },
            color = valmevoCoolGrey8C,
            style = valmevoTypography.bodyMedium,
        )
        // Padding comes after constrainAs and before fillMaxWidth, so the 24 dp inset lies inside
        // the constrained bounds and the button fills the width that remains.
        ValmevoMainButton(
            text = context.getString(R.string.Legacy_Routines__continue),
            onClick = onContinueClick,
            modifier = Modifier
                .constrainAs(continueButton) { FullWidthConstraints(this) }
                .padding(24.dp)
                .fillMaxWidth(),
        )
    }
}
