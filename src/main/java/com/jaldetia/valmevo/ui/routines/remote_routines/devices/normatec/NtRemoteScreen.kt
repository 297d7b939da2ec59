/*
 * Builds the Normatec remote around a bound NtService. NtRemoteScreen binds the service, collects
 * the binder's state flow and keeps the UI-only state: the stop dialog, the tooltip and the
 * landscape flag for the intro video. ObserveEvents turns the binder's finish, back and disconnect
 * events into activity and navigation calls. NtRemoteControls draws the cards from the state and
 * forwards every user action to a binder method, whose new state then flows back down. Until a
 * binder is bound, service is null, the screen shows a default NormatecRemoteViewState and every
 * action is dropped by the ?. calls.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatec

import android.app.Activity
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valmevo.ble.device_managers.normatec.data.BleNormatecAttachment
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ble.device_service.NormatecRemoteViewState
import com.jaldetia.valmevo.ble.device_service.NtService
import com.jaldetia.valmevo.ble.device_service.binder.NtServiceBinder
import com.jaldetia.valmevo.common.ui.ObserveLiveEvent
import com.jaldetia.valmevo.ui.routines.ScreenState
import com.jaldetia.valmevo.ui.routines.components.LegacyToRemoteVideoScreen
import com.jaldetia.valmevo.ui.routines.components.RemoteRoutineDialogs
import com.jaldetia.valmevo.ui.routines.components.RemoteRoutineScreenLayout
import com.jaldetia.valmevo.ui.routines.components.buttons.RoutineButtonToggleGroup
import com.jaldetia.valmevo.ui.routines.components.cards.PreconfiguredRoutineCard
import com.jaldetia.valmevo.ui.routines.components.cards.RoutineCompleteCard
import com.jaldetia.valmevo.ui.routines.components.cards.RoutineRoundedCard
import com.jaldetia.valmevo.ui.routines.components.dialogs.RoutineTooltipDialogModel
import com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatecGo.rememberBoundLocalService
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The attachments in the order of NtServiceBinder's availableAttachments (legs, hips, arms);
 * setAttachment takes the attachment's value.
 */
private val ATTACHMENTS = listOf(BleNormatecAttachment.LEGS, BleNormatecAttachment.HIPS, BleNormatecAttachment.ARMS)

/**
 * The Normatec remote. It binds NtService, shows the binder's state and sends the user's changes
 * to it. Back on the result screen ends the session; anywhere else it pauses the routine and asks
 * whether to end it.
 */
@Composable
fun NtRemoteScreen(
    navigateToDeviceDisconnected: (mac: String, imageUrl: String, canNavigateBackToRoutineScreen: Boolean) -> Unit,
    navigateBack: () -> Unit,
    imageUrl: String,
) {
    val context = LocalContext.current
    // This can be null, and then the top bar's back arrow does nothing. Routing the arrow through
    // the dispatcher makes it reach the BackHandler below, the same as the system back.
    val onBackDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // This is null until the service is bound; every use below goes through ?. so the screen can
    // draw before that.
    val service = rememberBoundLocalService<NtService, NtServiceBinder>()
    // Without a binder a default NormatecRemoteViewState is collected, so the first frames show
    // default values.
    val state by (service?.state ?: MutableStateFlow(NormatecRemoteViewState())).collectAsStateWithLifecycle()
    // One flag is shared by the BackHandler, the End button (through onShowStopRoutineDialog) and
    // RemoteRoutineDialogs, which receives the MutableState itself.
    val showStopRoutineDialog = remember { mutableStateOf(false) }
    // Cards write the tooltip they want into this state, and RemoteRoutineDialogs reads it from
    // here.
    val tooltipDialogInfo = remember { mutableStateOf(RoutineTooltipDialogModel()) }
    // Saveable so the flag survives the activity being recreated when the intro video rotates.
    val isLandscape = rememberSaveable { mutableStateOf(false) }
    // If the context is not an Activity, the orientation requests below are skipped, but
    // isLandscape still changes, so the video still opens and closes.
    val currentActivity = context as? Activity

    // Registers the binder's event observers; it does nothing while service is null.
    ObserveEvents(service, imageUrl, navigateBack, navigateToDeviceDisconnected)

    // The cases are checked in order: Result first, then an open video, then pause and ask. For
    // example, back while the video plays over a running routine only returns to portrait and
    // closes the video, and the routine keeps running.
    BackHandler {
        when {
            // Ends the session and finishes the activity with the slide-out animation.
            state.screenState is ScreenState.Result -> context.navigateBack(service)
            isLandscape.value -> {
                // These are the same steps as the video's own close callback: lock portrait again
                // and drop the flag that draws the video.
                currentActivity?.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
                isLandscape.value = false
            }
            else -> {
                // Pauses before showing the dialog; cancelling the dialog resumes through
                // onResume, which calls startRoutine.
                service?.onPauseRoutineClick()
                showStopRoutineDialog.value = true
            }
        }
    }

    // The layout gets three slots: the cards shown before the result, the complete card and the
    // overlay. On the complete card, continue calls endSession and reset calls resetRoutine.
    RemoteRoutineScreenLayout(
        background = R.drawable.normatec_remote_bg,
        title = service?.device?.name ?: "",
        screenState = state.screenState,
        onBackPressed = { onBackDispatcher?.onBackPressed() },
        controls = {
            NtRemoteControls(
                state = state,
                screenState = state.screenState,
                service = service,
                onShowTooltipDialog = { tooltipDialogInfo.value = it },
                onIntroClick = {
                    currentActivity?.requestedOrientation = SCREEN_ORIENTATION_FULL_SENSOR
                    isLandscape.value = true
                },
                onShowStopRoutineDialog = { showStopRoutineDialog.value = it },
            )
        },
        result = {
            RoutineCompleteCard(
                title = state.completeTitle,
                text = state.completeBody,
                routineTitle = context.getString(R.string.Normatec__routine_title),
                completeTitle = context.getString(R.string.Normatec__complete_title),
                continueText = context.getString(R.string.Normatec__exit_routine),
                resetText = context.getString(R.string.Normatec__restart_routine),
                percentage = state.percentage,
                onContinueClick = { service?.endSession() },
                onResetClick = { service?.resetRoutine() },
                isResetButtonVisible = state.isResetVisible,
            )
        },
        overlay = {
            RemoteRoutineDialogs(
                service = service,
                screenState = state.screenState,
                infoDialog = state.infoDialog,
                errorDialog = state.dialogInfo,
                onCloseErrorDialog = { service?.closeErrorDialog() },
                showStopRoutineDialog = showStopRoutineDialog,
                endDialogTitle = context.getString(R.string.Normatec__error_modal_end_routine),
                endDialogBody = context.getString(R.string.Normatec__end_routine_description),
                endDialogConfirmText = context.getString(R.string.Normatec__end_routine_confirm),
                endDialogCancelText = context.getString(R.string.Normatec__end_routine_cancel),
                onResume = { service?.startRoutine() },
                tooltipDialog = tooltipDialogInfo,
            )
            // Drawn last so the intro video covers the remote and the dialogs.
            if (isLandscape.value) {
                // The positional arguments are the video URL, the close callback, the device name
                // (empty without a binder) and the legacy title.
                LegacyToRemoteVideoScreen(
                    state.legacyVideoUrl,
                    {
                        currentActivity?.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
                        isLandscape.value = false
                    },
                    service?.device?.name ?: "",
                    state.legacyTitle
                )
            }
        },
    )
}

/**
 * Connects the binder's one-shot events to handlers: finish closes the activity through the
 * context, back calls navigateBack, and a disconnect calls navigateToDeviceDisconnected with
 * imageUrl. Each handler is remembered with its inputs as keys, so a new one is built only when
 * those inputs change.
 */
@Composable
private fun ObserveEvents(
    service: NtServiceBinder?,
    imageUrl: String,
    navigateBack: () -> Unit,
    navigateToDeviceDisconnected: (mac: String, imageUrl: String, canNavigateBackToRoutineScreen: Boolean) -> Unit,
) {
    // No observers exist until the service connects; the next composition with a binder
    // registers them.
    service ?: return
    val context = LocalContext.current
    // Keyed on context, so a new context gives a new handler.
    ObserveLiveEvent(service.finish, remember(context) { FinishActivityHandler(context) })
    ObserveLiveEvent(service.back, remember(navigateBack) { NavigateBackHandler(navigateBack) })
    ObserveLiveEvent(
        service.navigateToDeviceDisconnected,
        remember(imageUrl, navigateToDeviceDisconnected) {
            // Both keys are captured by the handler, so a changed imageUrl or callback rebuilds
            // it.
            NavigateToDeviceDisconnectedHandler(imageUrl, navigateToDeviceDisconnected)
        }
    )
}

/**
 * The cards shown before the result: the legacy routine (Initial and Paused), the attachment
 * (Initial), intensity, active zones and routine time.
 */
@Composable
private fun NtRemoteControls(
    state: NormatecRemoteViewState,
    screenState: ScreenState,
    service: NtServiceBinder?,
    onShowTooltipDialog: (RoutineTooltipDialogModel) -> Unit,
    onIntroClick: () -> Unit,
    onShowStopRoutineDialog: (Boolean) -> Unit,
) {
    // Used for every string resource in the cards below.
    val context = LocalContext.current
    // The legacy card shows only for a legacy routine in Initial or Paused; tapping it calls
    // onIntroClick, which unlocks rotation and draws the video.
    if (state.isLegacyRoutine && (screenState is ScreenState.Initial || screenState is ScreenState.Paused)) {
        PreconfiguredRoutineCard(
            title = state.legacyTitle,
            subtitle = state.legacySubtitle,
            onPress = onIntroClick
        )
        Spacer(modifier = Modifier.height(15.dp))
    }
    // The attachment picker appears only in Initial and only when at least one attachment is
    // available.
    if (screenState is ScreenState.Initial && state.availableAttachments.isNotEmpty()) {
        RoutineRoundedCard(title = context.getString(R.string.Normatec__select_your_attachment_title)) {
            // Buttons are matched to ATTACHMENTS by index, so availableAttachments is expected in
            // the same legs, hips, arms order. The selection is found the other way: a
            // state.attachment of HIPS gives index 1, and an attachment missing from the list
            // gives -1.
            RoutineButtonToggleGroup(
                buttons = state.availableAttachments,
                onIndexSelected = { service?.setAttachment(ATTACHMENTS[it].value) },
                selectedIndex = ATTACHMENTS.indexOf(state.attachment)
            )
        }
        Spacer(modifier = Modifier.height(15.dp))
    }
    // state.pressure is the current level placed on a 1 to numIntensityLevels slider, and
    // isCurrentPressureMode true keeps the slider in every state while in levels mode. Each
    // update* call carries a value while it changes, and each set* call carries the final value.
    // The levels/custom tabs show only when state.isNt3 is true.
    SelectYourIntensityBox(
        modifier = Modifier,
        minIntensityLevel = state.pressure,
        maxIntensityLevel = state.numIntensityLevels,
        isCurrentPressureMode = true,
        zonePressureData = state.zonePressureData,
        zonePulsingData = state.zonePulsingData,
        isCustomLevel = state.isCustomLevels,
        userSelectedNumZones = state.userSelectedNumZones,
        screenState = screenState,
        onShowTooltipDialog = onShowTooltipDialog,
        onCustomModeChange = { service?.setIsCustomLevels(it) },
        onPulseTimeDataChange = { service?.updateZonePulsingData(it) },
        onSetPulseTimeData = { service?.setZonePulsingData(it) },
        onPressureDataChange = { service?.updateZonePressureData(it) },
        onSetPressureData = { service?.setZonePressureData(it) },
        onPressureLevelChange = { service?.updatePressureLevel(it) },
        onSetPressureLevel = { service?.setPressureLevel(it) },
        customTitle = context.getString(R.string.Normatec__levels),
        adjustIntensityText = context.getString(R.string.Normatec__custom),
        customDialogTitle = context.getString(R.string.Normatec__select_intensity_tooltip_title),
        customDialogText = context.getString(R.string.Normatec__select_intensity_tooltip_description),
        levelsPulseCardTitle = context.getString(R.string.Normatec__select_your_intensity_title),
        levelsPressureCardTitle = context.getString(R.string.Normatec__adjust_intensity_title),
        levelsPulseDialogTitle = context.getString(R.string.Normatec__adjust_zone_pulse_time_title),
        levelsPulseDialogDescription = context.getString(R.string.Normatec__adjust_pulse_time_tooltip_title),
        levelsPulseDialogDetailedDesc = context.getString(R.string.Normatec__adjust_pulse_time_tooltip_description),
        pulseIndicatorLabel = R.string.Normatec__zone,
        levelsPressureDialogTitle = context.getString(R.string.Normatec__adjust_zone_pressure_title),
        levelsPressureDialogDescription = context.getString(R.string.Normatec__adjust_zone_pressure_tooltip_title),
        levelsPressureDialogDetailedDesc = context.getString(R.string.Normatec__adjust_zone_pressure_tooltip_description),
        currentLevelTitle = context.getString(R.string.Normatec__intensity_level, state.pressure),
        // Only NT3 takes custom zone levels.
        isCustomLevelsAvailable = state.isNt3,
    )
    Spacer(modifier = Modifier.height(15.dp))
    // The five limb labels are indexed by zone, foot first and upper thigh last. The number of
    // zones reaches the binder through two calls: setUserSelectedNumZonesState and
    // setUserSelectedNumZones.
    ActiveZonesBox(
        attachment = state.attachment,
        zoneBoostData = state.zoneBoost,
        isCurrentMainMode = state.isCurrentBoostZoneMode,
        currentZone = state.currentZone,
        userSelectedNumZones = state.userSelectedNumZones,
        onShowTooltipDialog = onShowTooltipDialog,
        onSetNumberZones = { service?.setUserSelectedNumZones(it) },
        onSetNumberZonesState = { service?.setUserSelectedNumZonesState(it) },
        onSetActiveZoneData = { service?.setZoneBoostOnDevice(it) },
        screenState = screenState,
        modifier = Modifier,
        activeZonesTitleText = context.getString(R.string.Normatec__number_of_active_zones),
        activeZonesTooltipText = context.getString(R.string.Normatec__active_zones_tooltip_title),
        activeZonesTooltipDescription = context.getString(R.string.Normatec__active_zones_tooltip_description),
        adjustZoneBoostTooltipText = context.getString(R.string.Normatec__adjust_zoneboost_tooltip_title),
        adjustZoneBoostTooltipDescription = context.getString(R.string.Normatec__adjust_zoneboost_tooltip_description),
        zoneBoostTitleText = context.getString(R.string.Normatec__activate_zoneboost_title),
        zoneBoostActiveZonesTitle = context.getString(R.string.Normatec__active_zones_title),
        limbText = arrayOf(
            context.getString(R.string.Normatec__zone_1_foot),
            context.getString(R.string.Normatec__zone_2_calf),
            context.getString(R.string.Normatec__zone_3_knee),
            context.getString(R.string.Normatec__zone_4_lower_thigh),
            context.getString(R.string.Normatec__zone_5_upper_thigh)
        )
    )
    Spacer(modifier = Modifier.height(15.dp))
    // state.time fills the time text and state.batteryLevel the battery indicator. timerEnabled is
    // fixed to true, so add and subtract follow only their state flags. End pauses, then sets the
    // stop dialog flag through onShowStopRoutineDialog(true).
    AdjustRoutineTimeBox(
        modifier = Modifier,
        batteryLevel = state.time,
        titleText = state.sessionTimeTitle,
        subtitle = state.totalTime,
        sideData = state.batteryLevel,
        isOnCharger = state.isOnCharger,
        timerEnabled = true,
        isAddButtonEnabled = state.isAddButtonEnabled,
        isSubtractButtonEnabled = state.isSubtractButtonEnabled,
        isContinuousMode = state.isContinuousMode,
        screenState = screenState,
        adjustRoutineTimeTooltipTitle = context.getString(R.string.Normatec__adjust_routine_time_tooltip_title),
        adjustRoutineTimeTooltipText = context.getString(R.string.Normatec__adjust_routine_time_tooltip_description),
        onShowTooltipDialog = onShowTooltipDialog,
        onStop = onShowStopRoutineDialog,
        onStart = { service?.startRoutine() },
        onPause = { service?.onPauseRoutineClick() },
        onAddTimeClick = { service?.addTime() },
        onSubtractTimeClick = { service?.subtractTime() },
        isStartEnabled = state.isStartEnabled,
        durationContentDescription = context.getString(R.string.Normatec__start),
        pauseContentDescription = context.getString(R.string.Normatec__pause),
        startContentDescription = context.getString(R.string.Normatec__resume),
        stopContentDescription = context.getString(R.string.Normatec__end),
        isNtElite = false,
    )
}
