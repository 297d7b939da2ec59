/*
 * Holds the exit helper and the three cards that the Normatec remotes share: intensity, active
 * zones and routine time. The cards keep no state of their own. They draw what the caller passes
 * in and report each user action through callbacks, often in pairs: one for a value while it
 * changes (onPressureLevelChange) and one for the final value (onSetPressureLevel). Which parts of
 * a card show depends on screenState and, for intensity, on isCustomLevel. Each tooltip is built
 * here as a RoutineTooltipDialogModel and handed to onShowTooltipDialog, so the caller owns the
 * dialog.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatec

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valmevo.ble.device_managers.normatec.data.BleNormatecAttachment
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.normatecSliderBrushColor
import com.jaldetia.valmevo.extensions.findActivity
import com.jaldetia.valmevo.ble.device_service.binder.BaseServiceBinder
import com.jaldetia.valmevo.ui.routines.BatteryState
import com.jaldetia.valmevo.ui.routines.ScreenState
import com.jaldetia.valmevo.ui.routines.components.RoutineActiveZones
import com.jaldetia.valmevo.ui.routines.components.RoutineAdjustZones
import com.jaldetia.valmevo.ui.routines.components.RoutineSessionTime
import com.jaldetia.valmevo.ui.routines.components.cards.RoutineRoundedCard
import com.jaldetia.valmevo.ui.routines.components.dialogs.RoutineTooltipDialogModel
import com.jaldetia.valmevo.ui.routines.components.sliders.RoutineSlider

/**
 * Ends the device session, then closes the activity with the slide-out animation.
 * overridePendingTransition is called after finish so the animation applies to this exit.
 */
fun Context.navigateBack(service: BaseServiceBinder?) {
    // With a null binder no session is ended, but the activity is still finished below.
    service?.endSession()
    // findActivity is called separately for finish and for the transition; when it returns null,
    // both steps are skipped and the screen stays open.
    findActivity()?.finish()
    // The first argument animates the activity coming back into view from the left, and the second
    // moves this one out to the right.
    findActivity()?.overridePendingTransition(
        R.anim.activity_slide_in_left,
        R.anim.activity_slide_out_right
    )
}

/**
 * The intensity card of the Normatec remotes. In levels mode it holds the pressure level slider
 * (1 to maxIntensityLevel); in custom mode the pulse time and pressure of each zone are adjusted
 * in two cards below it. The levels/custom tabs show only in Initial, where the mode can change.
 * The current level is the slider value; isCurrentPressureMode shows the slider while the
 * routine runs.
 */
@Composable
fun SelectYourIntensityBox(
    modifier: Modifier,
    minIntensityLevel: Int,
    maxIntensityLevel: Int,
    isCurrentPressureMode: Boolean,
    zonePressureData: List<Int>,
    zonePulsingData: List<Int>,
    isCustomLevel: Boolean,
    userSelectedNumZones: Int,
    screenState: ScreenState,
    onShowTooltipDialog: (RoutineTooltipDialogModel) -> Unit,
    onCustomModeChange: (Boolean) -> Unit,
    onPulseTimeDataChange: (List<Int>) -> Unit,
    onSetPulseTimeData: (List<Int>) -> Unit,
    onPressureDataChange: (List<Int>) -> Unit,
    onSetPressureData: (List<Int>) -> Unit,
    onPressureLevelChange: (Int) -> Unit,
    onSetPressureLevel: (Int) -> Unit,
    customTitle: String,
    adjustIntensityText: String,
    customDialogTitle: String,
    customDialogText: String,
    levelsPulseCardTitle: String,
    levelsPressureCardTitle: String,
    levelsPulseDialogTitle: String,
    levelsPulseDialogDescription: String,
    levelsPulseDialogDetailedDesc: String,
    @StringRes pulseIndicatorLabel: Int,
    levelsPressureDialogTitle: String,
    levelsPressureDialogDescription: String,
    levelsPressureDialogDetailedDesc: String,
    currentLevelTitle: String,
    isCustomLevelsAvailable: Boolean = true,
) {
    // The Column stacks the intensity card and, in custom mode, the pulse time and pressure cards
    // under it, all inside the caller's modifier.
    Column(modifier = modifier) {
        // Title and subtitle switch with the mode: custom mode uses levelsPressureCardTitle with
        // no subtitle, and levels mode uses levelsPulseCardTitle with currentLevelTitle under it.
        // The more button opens the same customDialogTitle tooltip in both modes.
        RoutineRoundedCard(
            title = if (isCustomLevel) levelsPressureCardTitle else levelsPulseCardTitle,
            subtitle = if (isCustomLevel) null else currentLevelTitle,
            onMoreClick = {
                onShowTooltipDialog(RoutineTooltipDialogModel(true, customDialogTitle, customDialogText))
            },
        ) {
            // Both conditions are needed for the tabs. With isCustomLevelsAvailable false, or once
            // the routine has left Initial, the user cannot switch, and the card stays in
            // whichever mode isCustomLevel holds.
            if (isCustomLevelsAvailable && screenState is ScreenState.Initial) {
                // Index 0 is levels and 1 is custom, matching the order of the two Tab calls
                // below; for example, isCustomLevel true selects the second tab.
                TabRow(
                    selectedTabIndex = if (isCustomLevel) 1 else 0,
                    containerColor = Color.Transparent,
                    contentColor = Color.White,
                ) {
                    // A tab click only reports the requested mode; the highlighted tab changes
                    // when the caller recomposes with the new isCustomLevel.
                    Tab(selected = !isCustomLevel, onClick = { onCustomModeChange(false) }) {
                        Row { LevelsTabLabel(customTitle) }
                    }
                    Tab(selected = isCustomLevel, onClick = { onCustomModeChange(true) }) {
                        Row { with(CustomLevelsTabLabel(adjustIntensityText)) { invoke() } }
                    }
                }
                // The gap exists only when the tabs are shown; otherwise the slider sits right
                // under the card title.
                Spacer(Modifier.height(10.dp))
            }
            // The slider needs levels mode and either isCurrentPressureMode or Initial.
            // NtRemoteControls passes isCurrentPressureMode as true, so there it shows in every
            // state while in levels mode; a caller passing false gets it only in Initial.
            if (!isCustomLevel && (isCurrentPressureMode || screenState is ScreenState.Initial)) {
                // The range always starts at 1, and minIntensityLevel is the current value placed
                // on it, not its lower end. With maxIntensityLevel 7 and minIntensityLevel 3, the
                // thumb sits at 3 on a 1 to 7 track.
                RoutineSlider(
                    range = 1f..maxIntensityLevel.toFloat(),
                    value = minIntensityLevel,
                    onValueChange = onPressureLevelChange,
                    onValueChangeFinished = onSetPressureLevel,
                    trackColor = normatecSliderBrushColor,
                )
            }
        }
        // Custom mode adds two zone cards, pulse time first and pressure second, each sized by
        // userSelectedNumZones.
        if (isCustomLevel) {
            Spacer(Modifier.height(15.dp))
            // isZonePressure false marks the pulse time card; it reads zonePulsingData and reports
            // through the pulse time callbacks, with its own tooltip pair.
            RoutineAdjustZones(
                title = levelsPulseDialogTitle,
                isZonePressure = false,
                screenState = screenState,
                zoneData = zonePulsingData,
                onValueChange = onPulseTimeDataChange,
                onValueChangeFinished = onSetPulseTimeData,
                onTooltipClicked = {
                    onShowTooltipDialog(
                        RoutineTooltipDialogModel(true, levelsPulseDialogDescription, levelsPulseDialogDetailedDesc)
                    )
                },
                zoneNum = userSelectedNumZones,
                zoneLabel = pulseIndicatorLabel,
            )
            Spacer(Modifier.height(15.dp))
            // The pressure card mirrors the pulse card but reads zonePressureData and reports
            // through the pressure callbacks; both cards use pulseIndicatorLabel for their zone
            // labels.
            RoutineAdjustZones(
                title = levelsPressureDialogTitle,
                isZonePressure = true,
                screenState = screenState,
                zoneData = zonePressureData,
                onValueChange = onPressureDataChange,
                onValueChangeFinished = onSetPressureData,
                onTooltipClicked = {
                    onShowTooltipDialog(
                        RoutineTooltipDialogModel(true, levelsPressureDialogDescription, levelsPressureDialogDetailedDesc)
                    )
                },
                zoneNum = userSelectedNumZones,
                zoneLabel = pulseIndicatorLabel,
            )
        }
    }
}

/**
 * The active zones card: the number of zones in Initial, zone boost once the routine has started.
 * Its tooltip explains whichever of the two is shown.
 */
@Composable
fun ActiveZonesBox(
    attachment: BleNormatecAttachment,
    zoneBoostData: Int,
    isCurrentMainMode: Boolean,
    currentZone: Int,
    userSelectedNumZones: Int,
    onShowTooltipDialog: (RoutineTooltipDialogModel) -> Unit,
    onSetNumberZones: (Int) -> Unit,
    onSetNumberZonesState: (Int) -> Unit,
    onSetActiveZoneData: (Int) -> Unit,
    screenState: ScreenState,
    modifier: Modifier,
    activeZonesTitleText: String,
    activeZonesTooltipText: String,
    activeZonesTooltipDescription: String,
    adjustZoneBoostTooltipText: String,
    adjustZoneBoostTooltipDescription: String,
    zoneBoostTitleText: String,
    zoneBoostActiveZonesTitle: String,
    limbText: Array<String>,
) {
    // The Box only applies the caller's modifier around RoutineActiveZones.
    Box(modifier = modifier) {
        // The callbacks are renamed on the way in: onSetNumberZonesState becomes activeZones,
        // onSetNumberZones becomes activeZonesSelected and onSetActiveZoneData becomes
        // onZoneBoosted. userSelectedNumZones sets the zones slider position, zoneBoostData the
        // selected boost index and isCurrentMainMode the boost mode flag.
        RoutineActiveZones(
            attachment = attachment,
            activeZones = onSetNumberZonesState,
            activeZonesSelected = onSetNumberZones,
            screenState = screenState,
            onZoneBoosted = onSetActiveZoneData,
            onScreenClick = {
                onShowTooltipDialog(
                    if (screenState is ScreenState.Initial) {
                        // In Initial the tooltip explains the number of active zones.
                        RoutineTooltipDialogModel(true, activeZonesTooltipText, activeZonesTooltipDescription)
                    } else {
                        // Every other state, Paused and Result included, gets the zone boost
                        // tooltip.
                        RoutineTooltipDialogModel(true, adjustZoneBoostTooltipText, adjustZoneBoostTooltipDescription)
                    }
                )
            },
            currentZone = currentZone,
            selectedZoneBoostIndex = zoneBoostData,
            isCurrentBoostZoneMode = isCurrentMainMode,
            zonesSliderPosition = userSelectedNumZones,
            numberOfActiveZones = activeZonesTitleText,
            activateZoneBoostTitle = zoneBoostTitleText,
            activeZonesTitle = zoneBoostActiveZonesTitle,
            legAttachments = limbText,
        )
    }
}

/**
 * The routine time card of the Normatec remotes: the remaining time (batteryLevel holds the time
 * text), the battery of the unit (sideData), the start, pause, resume and end buttons and the time
 * steps. End pauses and asks whether to end through onStop(true). Add and subtract work only while
 * timerEnabled.
 */
@Composable
fun AdjustRoutineTimeBox(
    modifier: Modifier,
    batteryLevel: String,
    titleText: String,
    sideData: Int?,
    timerEnabled: Boolean,
    isAddButtonEnabled: Boolean,
    isSubtractButtonEnabled: Boolean,
    isContinuousMode: Boolean,
    screenState: ScreenState,
    adjustRoutineTimeTooltipTitle: String,
    adjustRoutineTimeTooltipText: String,
    onShowTooltipDialog: (RoutineTooltipDialogModel) -> Unit,
    onStop: (Boolean) -> Unit,
    onStart: () -> Unit,
    onPause: () -> Unit,
    onAddTimeClick: () -> Unit,
    onSubtractTimeClick: () -> Unit,
    isStartEnabled: Boolean,
    durationContentDescription: String,
    pauseContentDescription: String,
    startContentDescription: String,
    stopContentDescription: String,
    subtitle: String? = null,
    isOnCharger: Boolean = false,
    isNtElite: Boolean = true,
) {
    // The Box only applies the caller's modifier around RoutineSessionTime.
    Box(modifier = modifier) {
        // Add and subtract each need timerEnabled and their own flag, so timerEnabled true with
        // isAddButtonEnabled false leaves add disabled. isStartEnabled is inverted into
        // isResumeDisabled, and BatteryState.create combines the nullable sideData with
        // isOnCharger. The stop handler pauses first, so the routine is halted before onStop(true)
        // asks the caller to show the end dialog.
        RoutineSessionTime(
            title = titleText,
            subtitle = subtitle,
            time = batteryLevel,
            startText = durationContentDescription,
            pauseText = pauseContentDescription,
            resumeText = startContentDescription,
            endText = stopContentDescription,
            screenState = screenState,
            batteryState = BatteryState.create(sideData, isOnCharger),
            isSubtractEnabled = timerEnabled && isSubtractButtonEnabled,
            isAddEnabled = timerEnabled && isAddButtonEnabled,
            isContinuousMode = isContinuousMode,
            isResumeDisabled = !isStartEnabled,
            isNtElite = isNtElite,
            onStartClick = onStart,
            onStopClick = {
                onPause()
                onStop(true)
            },
            onPauseClick = onPause,
            onSubtractClick = onSubtractTimeClick,
            onAddClick = onAddTimeClick,
            onCardClick = {
                onShowTooltipDialog(
                    RoutineTooltipDialogModel(true, adjustRoutineTimeTooltipTitle, adjustRoutineTimeTooltipText)
                )
            },
        )
    }
}
