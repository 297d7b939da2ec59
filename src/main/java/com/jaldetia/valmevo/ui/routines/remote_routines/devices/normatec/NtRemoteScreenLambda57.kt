/*
 * Produces a function of a Composer and an Int that calls ntRemoteScreenBody57 with a captured
 * attachment, pressure limits, zone state, four callbacks and label strings. The captured values
 * stay fixed for the life of the returned function. The composer and changedFlags come from each
 * call.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatec

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.valmevo.ble.device_managers.normatec.data.BleNormatecAttachment
import com.jaldetia.valmevo.ui.routines.ScreenState

/**
 * viewState here holds a BleNormatecAttachment and screenState holds the ScreenState, and both are
 * forwarded under those names. zoneOptions is an Array passed by reference, so the body reads
 * whatever its elements hold when it runs, not what they held at creation.
 */
internal fun NtRemoteScreenLambda57(
    viewState: BleNormatecAttachment,
    minLevel: Int,
    leftAttachmentConnected: Boolean,
    maxLevel: Int,
    zoneState: Int,
    screenState: ScreenState,
    onUpdateMinLevel: (Int) -> Unit,
    onUpdateMaxLevel: (Int) -> Unit,
    onSendRemoteCommand: (Int) -> Unit,
    onStartBootstrap: (Int) -> Unit,
    modifier: Modifier,
    pressureOff: String,
    pressureOn: String,
    minimumPressure: String,
    maximumPressure: String,
    minimumAction: String,
    maximumAction: String,
    zoneAction: String,
    zoneOptions: Array<String>,
    minPres: Int,
    maxPres: Int,
    parallelTimeoutMs: Int,
): (Composer, Int) -> Unit = { composer, changedFlags ->
    ntRemoteScreenBody57(
        viewState = viewState,
        minLevel = minLevel,
        leftAttachmentConnected = leftAttachmentConnected,
        maxLevel = maxLevel,
        zoneState = zoneState,
        screenState = screenState,
        onUpdateMinLevel = onUpdateMinLevel,
        onUpdateMaxLevel = onUpdateMaxLevel,
        onSendRemoteCommand = onSendRemoteCommand,
        onStartBootstrap = onStartBootstrap,
        modifier = modifier,
        pressureOff = pressureOff,
        pressureOn = pressureOn,
        minimumPressure = minimumPressure,
        maximumPressure = maximumPressure,
        minimumAction = minimumAction,
        maximumAction = maximumAction,
        zoneAction = zoneAction,
        zoneOptions = zoneOptions,
        minPres = minPres,
        maxPres = maxPres,
        parallelTimeoutMs = parallelTimeoutMs,
        composer = composer,
        changedFlags = changedFlags,
    )
}
