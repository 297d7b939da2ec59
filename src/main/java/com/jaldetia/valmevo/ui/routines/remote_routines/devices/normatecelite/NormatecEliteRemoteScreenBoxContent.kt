/*
 * Draws the remote-control screen for a Normatec Elite device inside a width-constrained box: a
 * full-bleed background image, then a column whose contents depend on state.screenState. In the
 * Initial, Running, Paused and CycleFinishing states it stacks four cards (connected devices,
 * intensity, active zones, routine time). In the Result state it shows a vertically centred
 * completion card instead. The four cards are positioned by float offsets kept in remembered
 * state: a coroutine tied to a DisposableEffect moves them from one screen width off to the left
 * into place in staggered steps, and the Result branch pushes them back out so the sequence can
 * play again. User actions leave through the callback parameters, and the dialogs at the bottom of
 * the column are composed in every state.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatecelite

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valmevo.ble.device_managers.normatec.data.BleNormatecAttachment
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ble.device_service.binder.NormatecEliteViewState
import com.jaldetia.valmevo.ui.main.components.ValmevoRemoteTopBar
import com.jaldetia.valmevo.ui.routines.ScreenState
import com.jaldetia.valmevo.ui.routines.components.cards.RoutineCompleteCard
import com.jaldetia.valmevo.ui.routines.components.cards.RoutineRoundedCard
import com.jaldetia.valmevo.ui.routines.components.dialogs.InfoDialog
import com.jaldetia.valmevo.ui.routines.components.dialogs.RoutineEndDialog
import com.jaldetia.valmevo.ui.routines.components.dialogs.RoutineErrorDialog
import com.jaldetia.valmevo.ui.routines.components.dialogs.RoutineTooltipDialog
import com.jaldetia.valmevo.ui.routines.components.dialogs.RoutineTooltipDialogModel
import com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatec.ActiveZonesBox
import com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatec.AdjustRoutineTimeBox
import com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatec.SelectYourIntensityBox
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Apart from the four card offsets, every value shown comes from state or the plain parameters,
 * and each user action is forwarded unchanged to one of the callbacks. Being an extension on
 * BoxWithConstraintsScope gives it maxWidth, which sets the off-screen start position.
 */
@Composable
internal fun BoxWithConstraintsScope.NormatecEliteRemoteScreenBoxContent(
    state: NormatecEliteViewState,
    deviceName: String,
    onBackPress: () -> Unit,
    context: Context,
    onShowTooltipDialog: (RoutineTooltipDialogModel) -> Unit,
    onSetIsCustomLevels: (Boolean) -> Unit,
    onUpdateZonePulsingData: (List<Int>) -> Unit,
    onSetZonePulsingData: (List<Int>) -> Unit,
    onUpdateZonePressureData: (List<Int>) -> Unit,
    onSetZonePressureData: (List<Int>) -> Unit,
    onUpdatePressureLevel: (Int) -> Unit,
    onSetPressureLevel: (Int) -> Unit,
    onSetUserSelectedNumZones: (Int) -> Unit,
    onSetUserSelectedNumZonesState: (Int) -> Unit,
    onSetZoneBoostOnDevice: (Int) -> Unit,
    onShowStopRoutineDialog: (Boolean) -> Unit,
    onRoutineStartClick: () -> Unit,
    onRoutinePauseClick: () -> Unit,
    onRoutineTimeAddClick: () -> Unit,
    onRoutineTimeSubtractClick: () -> Unit,
    onRoutineErrorDialogConfirmClick: () -> Unit,
    onRoutineErrorDialogCancelClick: () -> Unit,
    showStopRoutineDialog: Boolean,
    onRoutineEndDialogConfirmClick: () -> Unit,
    onRoutineEndDialogCancelClick: () -> Unit,
    tooltipDialogData: MutableState<RoutineTooltipDialogModel>,
    onConnectDeviceClick: () -> Unit,
    onRoutineResultContinueClick: () -> Unit,
    onRoutineResultResetClick: () -> Unit,
) {
    // maxWidth is a Dp; its float value is reused below as a dp count, so in a 400dp wide box each
    // card starts at x = -400.dp, fully left of the visible area.
    val width = maxWidth

    val coroutineScope = rememberCoroutineScope()

    // The offsets are remembered without a key, so -width is taken from the first composition
    // only; the Result branch later rewrites them using the width at that time.
    var connectedDevicesOffset by remember { mutableFloatStateOf(-width.value) }
    var selectIntensityOffset by remember { mutableFloatStateOf(-width.value) }
    var zoneBoostOffset by remember { mutableFloatStateOf(-width.value) }
    var timeBarOffset by remember { mutableFloatStateOf(-width.value) }

    // Summing the delays, the cards land at 600, 800, 1100 and 1300 ms after launch, top to
    // bottom. Each offset is assigned 0 in a single step, so the Box around the connected-devices
    // card jumps into place with no tweening here.
    suspend fun runAnimation() {
        delay(600)
        connectedDevicesOffset = 0f
        delay(200)
        selectIntensityOffset = 0f
        delay(300)
        zoneBoostOffset = 0f
        delay(200)
        timeBarOffset = 0f
    }

    // Only Initial and Paused start the entrance sequence; previews, where LocalInspectionMode is
    // true, are excluded and handled by the else-if branch instead.
    val shouldAnimateContent = (
            state.screenState is ScreenState.Initial
                    || state.screenState is ScreenState.Paused
            ) && !LocalInspectionMode.current

    // Slide the cards in while the routine is idle or paused; previews show them in place
    if (shouldAnimateContent) {
        // Keyed on Unit, the effect launches once when this branch enters composition and stays
        // until shouldAnimateContent turns false. For example, Paused to Running disposes it, and
        // Running back to Paused launches it again; by then the offsets are already 0, so nothing
        // visibly moves unless Result has reset them.
        DisposableEffect(Unit) {
            val job = coroutineScope.launch {
                runAnimation()
            }
            // Cancelling on dispose stops a half-finished sequence, so no delayed assignment lands
            // after the screen has moved on or left composition; cards not yet reached keep their
            // negative offset.
            onDispose {
                job.cancel()
            }
        }
    } else if (LocalInspectionMode.current) {
        // In previews all four cards are placed at 0 directly during composition, since no timed
        // sequence is started there. In Running or CycleFinishing neither branch runs, so the
        // offsets keep whatever values they last had.
        connectedDevicesOffset = 0f
        selectIntensityOffset = 0f
        zoneBoostOffset = 0f
        timeBarOffset = 0f
    }

    // FillBounds stretches the drawable to the box on both axes, ignoring its aspect ratio; the
    // black background shows under any transparent parts of the image.
    Image(
        painter = painterResource(id = R.drawable.normatec_elite_remote_bg),
        contentDescription = null,
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        contentScale = ContentScale.FillBounds
    )

    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
        modifier = if (state.screenState is ScreenState.Result) {
            Modifier
                .padding(15.dp)
                .fillMaxHeight()
        } else {
            Modifier
                .padding(15.dp)
                .verticalScroll(rememberScrollState())
                .fillMaxHeight()
        }
    ) {
        // The back button shows only in Initial, so a running, paused, finishing or finished
        // routine cannot be left through the top bar.
        ValmevoRemoteTopBar(
            onBackPressed = onBackPress,
            title = deviceName,
            showBackButton = state.screenState == ScreenState.Initial
        )
        // Binding screenState passes the narrowed value into the child boxes; any state not listed
        // falls to else and shows only the top bar and the dialogs.
        when (val screenState = state.screenState) {
            is ScreenState.Initial, is ScreenState.Running, is ScreenState.Paused, is ScreenState.CycleFinishing -> {
                // The 15dp spacers carry no offset, so the gaps stay fixed while the cards beside
                // them are shifted.
                Spacer(modifier = Modifier.height(15.dp))
                //connected devices
                Box(
                    modifier = Modifier.offset(x = connectedDevicesOffset.dp)
                ) {
                    RoutineRoundedCard(
                        title = context.getString(R.string.Normatec_Elite__connected_devices_title),
                        onMoreClick = {
                            onShowTooltipDialog(
                                RoutineTooltipDialogModel(
                                    visible = true,
                                    title = context.getString(R.string.Normatec_Elite__connected_devices_tooltip_title),
                                    body = context.getString(R.string.Normatec_Elite__connected_devices_tooltip_description)
                                )
                            )
                        }
                    ) {
                        // The helper returns a content lambda that is invoked immediately with
                        // this card's content scope as its receiver, placing its output inside the
                        // card.
                        NormatecEliteRemoteScreenRowLambda(
                            state = state,
                            context = context,
                            onConnectDeviceClick = onConnectDeviceClick,
                        )(this)
                    }
                }
                // The intensity box gets two callbacks per data kind, a change one and a set one,
                // each passed straight through; currentLevelTitle formats state.pressureLevel into
                // its string.
                Spacer(modifier = Modifier.height(15.dp))
                //select intensity
                SelectYourIntensityBox(
                    modifier = Modifier.offset(x = selectIntensityOffset.dp),
                    minIntensityLevel = state.pressureLevel,
                    maxIntensityLevel = state.numIntensityLevels,
                    isCurrentPressureMode = true,
                    zonePressureData = state.zonePressureData,
                    zonePulsingData  = state.zonePulsingData,
                    isCustomLevel = state.isCustomLevels,
                    userSelectedNumZones = state.userSelectedNumZones,
                    screenState = screenState,
                    onShowTooltipDialog = onShowTooltipDialog,
                    onCustomModeChange = onSetIsCustomLevels,
                    onPulseTimeDataChange = onUpdateZonePulsingData,
                    onSetPulseTimeData = onSetZonePulsingData,
                    onPressureDataChange = onUpdateZonePressureData,
                    onSetPressureData = onSetZonePressureData,
                    onPressureLevelChange = onUpdatePressureLevel,
                    onSetPressureLevel = onSetPressureLevel,
                    customTitle = context.getString(R.string.Normatec_Elite__levels),
                    adjustIntensityText = context.getString(R.string.Normatec_Elite__custom),
                    customDialogTitle = context.getString(R.string.Normatec_Elite__select_intensity_tooltip_title),
                    customDialogText = context.getString(R.string.Normatec_Elite__select_intensity_tooltip_description),
                    levelsPulseCardTitle = context.getString(R.string.Normatec_Elite__select_your_intensity_title),
                    levelsPressureCardTitle = context.getString(R.string.Normatec_Elite__adjust_intensity_title),
                    levelsPulseDialogTitle = context.getString(R.string.Normatec_Elite__adjust_zone_pulse_time_title),
                    levelsPulseDialogDescription = context.getString(R.string.Normatec_Elite__adjust_pulse_time_tooltip_title),
                    levelsPulseDialogDetailedDesc = context.getString(R.string.Normatec_Elite__adjust_pulse_time_tooltip_description),
                    pulseIndicatorLabel = R.string.Normatec_Elite__zone,
                    levelsPressureDialogTitle = context.getString(R.string.Normatec_Elite__adjust_zone_pressure_title),
                    levelsPressureDialogDescription = context.getString(R.string.Normatec_Elite__adjust_zone_pressure_tooltip_title),
                    levelsPressureDialogDetailedDesc = context.getString(R.string.Normatec_Elite__adjust_zone_pressure_tooltip_description),
                    currentLevelTitle = context.getString(R.string.Normatec_Elite__intensity_level, state.pressureLevel),
                )
                // The attachment is fixed to LEGS here, limbText gives five labels in zone order 1
                // to 5, and the title string has userSelectedNumZones formatted into it.
                Spacer(modifier = Modifier.height(15.dp))
                //Active zones
                ActiveZonesBox(
                    attachment = BleNormatecAttachment.LEGS,
                    zoneBoostData = state.zoneBoost,
                    isCurrentMainMode = state.isCurrentBoostZoneMode,
                    currentZone = state.currentZone,
                    userSelectedNumZones = state.userSelectedNumZones,
                    onShowTooltipDialog = onShowTooltipDialog,
                    onSetNumberZones = onSetUserSelectedNumZones,
                    onSetNumberZonesState = onSetUserSelectedNumZonesState,
                    onSetActiveZoneData = onSetZoneBoostOnDevice,
                    screenState = screenState,
                    modifier = Modifier.offset(x = zoneBoostOffset.dp),
                    activeZonesTitleText = context.getString(R.string.Normatec_Elite__number_of_active_zones, state.userSelectedNumZones),
                    activeZonesTooltipText = context.getString(R.string.Normatec_Elite__active_zones_tooltip_title),
                    activeZonesTooltipDescription = context.getString(R.string.Normatec_Elite__active_zones_tooltip_description),
                    adjustZoneBoostTooltipText = context.getString(R.string.Normatec_Elite__adjust_zoneboost_tooltip_title),
                    adjustZoneBoostTooltipDescription = context.getString(R.string.Normatec_Elite__adjust_zoneboost_tooltip_description),
                    zoneBoostTitleText = context.getString(R.string.Normatec_Elite__activate_zoneboost_title),
                    zoneBoostActiveZonesTitle = context.getString(R.string.Normatec_Elite__active_zones_title),
                    limbText = arrayOf(
                        context.getString(R.string.Normatec_Elite__zone_1_foot),
                        context.getString(R.string.Normatec_Elite__zone_2_calf),
                        context.getString(R.string.Normatec_Elite__zone_3_knee),
                        context.getString(R.string.Normatec_Elite__zone_4_lower_thigh),
                        context.getString(R.string.Normatec_Elite__zone_5_thigh)
                    )
                )
                // onStop is wired to onShowStopRoutineDialog rather than to an end action, so
                // stopping goes through the end dialog at the bottom of the column, which reports
                // the choice through its confirm and cancel callbacks.
                Spacer(modifier = Modifier.height(15.dp))
                //AdjustRoutineTime
                AdjustRoutineTimeBox(
                    modifier = Modifier.offset(x = timeBarOffset.dp),
                    batteryLevel = state.time,
                    titleText = if (screenState is ScreenState.Initial) {
                        // Only Initial shows the adjust-time title; Running, Paused and
                        // CycleFinishing all show the time-remaining title.
                        context.getString(R.string.Normatec_Elite__adjust_routine_time_title)
                    } else {
                        context.getString(R.string.Normatec_Elite__routine_time_remaining_title)
                    },
                    sideData = state.batteryLevel,
                    timerEnabled = true,
                    isAddButtonEnabled = state.isAddButtonEnabled,
                    isSubtractButtonEnabled = state.isSubtractButtonEnabled,
                    isContinuousMode = state.isContinuousMode,
                    screenState = screenState,
                    adjustRoutineTimeTooltipTitle = context.getString(R.string.Normatec_Elite__adjust_routine_time_tooltip_title),
                    adjustRoutineTimeTooltipText = context.getString(R.string.Normatec_Elite__adjust_routine_time_tooltip_description),
                    onShowTooltipDialog = onShowTooltipDialog,
                    onStop = onShowStopRoutineDialog,
                    onStart = onRoutineStartClick,
                    onPause = onRoutinePauseClick,
                    onAddTimeClick = onRoutineTimeAddClick,
                    onSubtractTimeClick = onRoutineTimeSubtractClick,
                    isStartEnabled = state.isStartEnabled,
                    durationContentDescription = context.getString(R.string.Normatec_Elite__start),
                    pauseContentDescription = context.getString(R.string.Normatec_Elite__pause),
                    startContentDescription = context.getString(R.string.Normatec_Elite__resume),
                    stopContentDescription = context.getString(R.string.Normatec_Elite__end)
                )
            }

            is ScreenState.Result -> {

                // apply runs its block during composition and returns the same Modifier, so it
                // serves as a place to reset state. Each composition in Result pushes all four
                // cards back to -width, so the next Initial or Paused screen starts them
                // off-screen and the entrance sequence plays again.
                Spacer(
                    modifier =
                    Modifier.weight(1f)
                        .apply {
                            connectedDevicesOffset = -width.value
                            selectIntensityOffset = -width.value
                            zoneBoostOffset = -width.value
                            timeBarOffset = -width.value
                        }
                )
                // The completion card sits between two weight(1f) spacers, which split the
                // leftover height equally and so centre it vertically.
                Column {
                    RoutineCompleteCard(
                        title = state.completeTitle,
                        text = state.completeBody,
                        routineTitle = context.getString(R.string.Normatec_Elite__routine_title),
                        completeTitle = context.getString(R.string.Normatec_Elite__complete_title),
                        continueText = context.getString(R.string.Normatec_Elite__exit_routine),
                        resetText = context.getString(R.string.Normatec_Elite__restart_routine),
                        percentage = state.percentage,
                        onContinueClick = onRoutineResultContinueClick,
                        onResetClick = onRoutineResultResetClick,
                        isResetButtonVisible = state.isResetVisible,
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
            }

            else -> {}
        }
        // The dialogs follow the when, so they are composed in every screen state; each takes its
        // own data parameter, independent of screenState.
        InfoDialog(state.infoDialog)
        RoutineErrorDialog(
            dialogInfo = state.errorDialog,
            onConfirmClicked = onRoutineErrorDialogConfirmClick,
            onCancelClicked = onRoutineErrorDialogCancelClick,
            buttonArrangement = Arrangement.Start,
        )

        // Visibility comes from the showStopRoutineDialog parameter, which the caller controls;
        // the routine-time card's stop action only reaches it through onShowStopRoutineDialog.
        RoutineEndDialog(
            showDialog = showStopRoutineDialog,
            title = context.getString(R.string.Normatec_Elite__error_modal_end_routine),
            body = context.getString(R.string.Normatec_Elite__end_routine_description),
            confirmButtonText = context.getString(R.string.Normatec_Elite__end_routine_confirm),
            cancelButtonText = context.getString(R.string.Normatec_Elite__end_routine_cancel),
            onConfirm = onRoutineEndDialogConfirmClick,
            onCancel = onRoutineEndDialogCancelClick
        )

        // The MutableState is passed as it stands, so this dialog reads the same model the caller
        // holds; the cards' info buttons build models with visible = true and hand them to
        // onShowTooltipDialog.
        RoutineTooltipDialog(tooltipDialogData)
    }
}
