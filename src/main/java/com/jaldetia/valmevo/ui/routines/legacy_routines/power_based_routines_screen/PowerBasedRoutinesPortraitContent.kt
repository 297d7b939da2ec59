/*
 * Renders the portrait bottom sheet of a power-based routine and picks one of three sheets from
 * the device screen state. invoke creates a reference and a guideline in the given scope, then
 * constrains a Box through GuidelineConstraint so the sheet runs from the guideline down to the
 * layout's bottom. Each branch reads routine details by unwrapping routineDetailsState and casting
 * it, and passes the stored callbacks on unchanged, so taps on the sheets reach the caller. The
 * class keeps no state of its own. The scope passed in must belong to the enclosing
 * ConstraintLayout, because the reference and the guideline are created in it.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.jaldetia.valmevo.ble.core.model.RoutineDetailsData
import com.jaldetia.valmevo.ble.device_service.binder.DevicePower
import com.jaldetia.valmevo.ble.device_service.binder.PowerBasedDeviceScreenState
import com.jaldetia.valmevo.data.model.Device
import com.jaldetia.valmevo.data.repo.Resource

internal class PowerBasedRoutinesPortraitContent(
    private val scope: ConstraintLayoutScope,
    private val deviceScreenState: PowerBasedDeviceScreenState,
    private val routineDetailsState: Resource<*>,
    private val countdownProgress: Float,
    private val onCountdownStateResumeClick: () -> Unit,
    private val onCountdownStatePauseClick: () -> Unit,
    private val onEndRoutineClick: () -> Unit,
    private val progress: Float,
    private val deviceConnectedState: Resource<*>,
    private val devicePower: DevicePower,
    private val devicePowerLevel: DevicePower.Level,
    private val onPressureLevelValueChange: (Int) -> Unit,
    private val onPressureLevelValueChangeFinished: (Int) -> Unit,
    private val onAutoManualModeToggle: (Boolean) -> Unit,
    private val onExerciseSelect: (Int) -> Unit,
    private val isContinueWithoutConnection: Boolean,
    private val onShouldPause: (Boolean) -> Unit,
    private val onResultContinueClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // This is the reference the Box below is constrained with. It is created in the same scope
        // so that the layout can resolve it.
        val bottomSheet = scope.createRef()
        // The guideline sits at 30% of the layout height. On a 1000 px tall layout it is at 300
        // px, so the sheet gets the lower 700 px.
        val horizontalGuideLine = scope.createGuidelineFromTop(.3f)
        // The guideline is the remember key, so the constraint object is rebuilt only when the
        // anchor differs from the one in the previous composition.
        val guidelineConstraint = remember(horizontalGuideLine) { GuidelineConstraint(horizontalGuideLine) }

        // The Box itself has a transparent background, so only the sheet drawn inside it covers
        // what lies beneath.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = with(scope) { Modifier.constrainAs(bottomSheet) { guidelineConstraint(this) } }
                .background(Color.Transparent)
        ) {

            // Each screen state picks a sheet. Only the countdown sheet gets the resume and pause
            // callbacks. Only the running sheet gets the pressure, mode, exercise-select and
            // pause-request callbacks.
            when (deviceScreenState.screenState) {
                // INITIAL also shows the countdown sheet. Without routine details the sheet gets
                // an empty name and "1 of 1". The index is shown 1-based (0 becomes 1), and the
                // exercise name is the current exercise's (the first before one is chosen).
                PowerBasedDeviceScreenState.ScreenState.INITIAL, PowerBasedDeviceScreenState.ScreenState.COUNTDOWN -> {
                    CountDownBottomSheet(
                        countProgress = countdownProgress,
                        timeProgress = deviceScreenState.timeProgress,
                        routineName = (routineDetailsState.unwrap() as RoutineDetailsData?)?.routine?.name ?: "",
                        currentIndex = ((routineDetailsState.unwrap() as RoutineDetailsData?)?.currentlyPlayingExerciseIndex?.plus(1) ?: 1),
                        totalCount = (routineDetailsState.unwrap() as RoutineDetailsData?)?.exercises?.size ?: 1,
                        exerciseName = (routineDetailsState.unwrap() as RoutineDetailsData?)?.let { it.currentExercise ?: it.exercises.firstOrNull() }?.name ?: "",
                        isPause = deviceScreenState.isPaused,
                        onResumeClick = onCountdownStateResumeClick,
                        onPauseClick = onCountdownStatePauseClick,
                        onEndClick = onEndRoutineClick,
                    )
                }

                PowerBasedDeviceScreenState.ScreenState.RUNNING -> {
                    // This inverts the progress against a full 360. Progress 90 gives 270, and
                    // progress 0 gives 360.
                    val trackPercent = 360 - progress

                    // Without routine details the sheet gets no exercises, no attachments, index 1
                    // and duration 0. Duration is also 0 when there is no current exercise,
                    // because it comes only from currentExercise. deviceConnected is the unwrapped
                    // connection resource cast to Device, and it is null when that resource
                    // unwraps to null.
                    RoutineRunningBottomSheet(
                        percentage = trackPercent,
                        timeProgress = deviceScreenState.timeProgress,
                        isRoutineShufflingAutoManual = devicePower.isManual,
                        exercises = (routineDetailsState.unwrap() as RoutineDetailsData?)?.exercises ?: listOf(),
                        isPause = deviceScreenState.isPaused,
                        attachments = (routineDetailsState.unwrap() as RoutineDetailsData?)?.attachments ?: mapOf(),
                        currentExerciseIndex = ((routineDetailsState.unwrap() as RoutineDetailsData?)?.currentlyPlayingExerciseIndex?.plus(1) ?: 1),
                        deviceConnected = deviceConnectedState.unwrap() as Device?,
                        level = devicePowerLevel,
                        duration = ((routineDetailsState.unwrap() as RoutineDetailsData?)?.currentExercise?.durationInSec ?: 0),
                        onPressureLevelValueChange = onPressureLevelValueChange,
                        onPressureLevelValueChangeFinished = onPressureLevelValueChangeFinished,
                        onAutoManualModeToggle = onAutoManualModeToggle,
                        onExerciseSelect = onExerciseSelect,
                        onEndClick = onEndRoutineClick,
                        isContinueWithoutConnection = isContinueWithoutConnection,
                        onShouldPause = onShouldPause
                    )
                }

                // The end sheet reads no routine details. It needs only the total percentage and
                // the continue callback.
                PowerBasedDeviceScreenState.ScreenState.END -> {
                    ResultBottomSheet(
                        percentage = deviceScreenState.totalPercentage,
                        onContinueClick = onResultContinueClick
                    )
                }
            }

        }
    }
}
