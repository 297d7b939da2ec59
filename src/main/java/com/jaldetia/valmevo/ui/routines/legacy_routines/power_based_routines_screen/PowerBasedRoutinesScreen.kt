/*
 * Connects a power-based routine's screen to the PowerBasedServiceBinder held by the host
 * activity. Each binder flow is collected with the lifecycle. Until a binder of that type is
 * bound, a remembered placeholder flow stands in, so the layout can draw before then. User actions
 * go back to the binder as plain calls. One-shot finish and disconnect events come from the binder
 * through observers that are set up only once it exists, and the back key chooses between leaving
 * and ending by the current screen state.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jaldetia.valmevo.ble.core.BaseRoutineActivity
import com.jaldetia.valmevo.ble.core.model.RoutineDetailsData
import com.jaldetia.valmevo.ble.device_service.binder.DevicePower
import com.jaldetia.valmevo.ble.device_service.binder.PowerBasedDeviceScreenState
import com.jaldetia.valmevo.ble.device_service.binder.PowerBasedServiceBinder
import com.jaldetia.valmevo.common.ui.ObserveLiveEvent
import com.jaldetia.valmevo.common.ui.SingleEventEffect
import com.jaldetia.valmevo.data.repo.Resource
import com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatec.FinishActivityHandler
import com.jaldetia.valmevo.ui.video.VideoScreen
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Runs a power-based (legacy) routine: the current exercise's video over the whole screen and,
 * from 30% down, the countdown, running or result sheet. The routine's timers live in the
 * PowerBasedServiceBinder of the host BaseRoutineActivity; this screen shows its state and sends
 * the user's choices to it. Ending the routine shows the result; continuing from the result resets
 * the binder and goes back to the routine details. A device disconnect opens the disconnected
 * screen with the device image.
 */
@Composable
fun PowerBasedRoutinesScreen(
    onNavigateToDeviceDisconnect: (deviceMac: String, deviceImageUrl: String) -> Unit,
    onNavigateToRoutineDetails: () -> Unit,
) {
    val context = LocalContext.current
    // The activity holds its bound binder as a flow that starts empty. The safe cast below turns a
    // binder of another type into null too, and with null every callback on this screen does
    // nothing.
    val boundService by (context as BaseRoutineActivity).service.collectAsStateWithLifecycle()
    val service = boundService as? PowerBasedServiceBinder
    // Placeholder flows are remembered, so the same default object lasts across recompositions
    // until the binder's own flows replace it.
    val screenState by (service?.screenState ?: remember { MutableStateFlow(PowerBasedDeviceScreenState()) })
        .collectAsStateWithLifecycle()
    val devicePower by (service?.devicePower ?: remember { MutableStateFlow(DevicePower()) })
        .collectAsStateWithLifecycle()
    val routineDetails by (service?.routineDetailsState
        ?: remember { MutableStateFlow<Resource<RoutineDetailsData>>(Resource.Loading()) })
        .collectAsStateWithLifecycle()
    val isContinueWithoutConnection by (service?.isContinueWithoutConnection ?: remember { MutableStateFlow(false) })
        .collectAsStateWithLifecycle()

    // Starts the exercise timers once the binder is there; onScreenOpen ignores a paused routine.
    LaunchedEffect(service) { service?.onScreenOpen() }
    if (service != null) {
        // Remembered by context, so the same handler object is passed on each recomposition.
        ObserveLiveEvent(service.finish, remember(context) { FinishActivityHandler(context) })
        // The image URL is URL-encoded because it goes into a route string. With no device or no
        // image, the encoded empty string is sent.
        SingleEventEffect(service.navigateToDeviceDisconnected) { mac ->
            onNavigateToDeviceDisconnect(
                mac,
                URLEncoder.encode(service.device?.imageUrl ?: "", StandardCharsets.UTF_8.toString())
            )
        }
    }

    // With no binder, the elvis yields Unit and the click does nothing.
    val onEndRoutineClick = { service?.finishState(true) ?: Unit }
    val onResultContinueClick = {
        service?.resetState()
        onNavigateToRoutineDetails()
    }
    // On the result sheet, back acts as continue: it resets the binder and goes to the details. In
    // any other state it ends the routine instead of leaving the screen.
    BackHandler {
        if (screenState.screenState == PowerBasedDeviceScreenState.ScreenState.END) {
            onResultContinueClick()
        } else {
            onEndRoutineClick()
        }
    }

    // The video takes the top 35% of the height. The constraint layout is drawn after it over the
    // full screen, so anything it places in that band lies over the video.
    Box(modifier = Modifier.fillMaxSize()) {
        VideoScreen(
            shouldPause = screenState.isPaused,
            videoUrl = screenState.videoUrl,
            modifier = Modifier.fillMaxWidth().fillMaxHeight(0.35f),
            loop = true,
        )
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            // Both progress values turn the percentage into degrees by multiplying by 360, so 0.25
            // gives 90. An exercise index past the list, or details not yet loaded, selects
            // nothing. The device is wrapped as Success even when it is null.
            PowerBasedRoutinesPortraitContent(
                scope = this,
                deviceScreenState = screenState,
                routineDetailsState = routineDetails,
                countdownProgress = 360f * screenState.percentage,
                onCountdownStateResumeClick = { service?.onResumeRoutineClick() },
                onCountdownStatePauseClick = { service?.onPauseRoutineClick() },
                onEndRoutineClick = onEndRoutineClick,
                progress = 360f * screenState.percentage,
                deviceConnectedState = Resource.Success(service?.device),
                devicePower = devicePower,
                devicePowerLevel = devicePower.level,
                onPressureLevelValueChange = { service?.updatePressureLevel(it) },
                onPressureLevelValueChangeFinished = { service?.onManualPressureLevelChange(it) },
                onAutoManualModeToggle = { service?.setManualMode(it) },
                onExerciseSelect = { index ->
                    routineDetails.unwrap()?.exercises?.getOrNull(index)?.let { service?.onManualExerciseSelected(it) }
                },
                isContinueWithoutConnection = isContinueWithoutConnection,
                onShouldPause = { pause ->
                    if (pause) service?.onPauseRoutineClick() else service?.onResumeRoutineClick()
                },
                onResultContinueClick = onResultContinueClick,
            )()
        }
    }
}
