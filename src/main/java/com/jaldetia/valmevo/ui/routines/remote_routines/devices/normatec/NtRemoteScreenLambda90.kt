/*
 * Captures the remote screen's header, battery, permission, recovery-mode and video inputs and
 * returns a function that, given a Composer and an Int, forwards all of them to
 * ntRemoteScreenBody90 together with those two values. Building the function has no effect of its
 * own. The body executes on each invocation.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatec

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.jaldetia.valmevo.ui.routines.ScreenState

/**
 * deviceBatteryStatus is nullable and is passed on unchanged, null included. changed, changed1 and
 * changed2 are Ints fixed at creation. They are separate from changedFlags, which the caller of
 * the returned function supplies anew on each call. All of these Ints reach ntRemoteScreenBody90
 * under their own names.
 */
internal fun NtRemoteScreenLambda90(
    modifier: Modifier,
    title: String,
    mainImageUrl: String,
    deviceBatteryStatus: Int?,
    isCharging: Boolean,
    remoteControlEnabled: Boolean,
    permissionCheckCompleted: Boolean,
    permissionDenied: Boolean,
    showPermissionDialog: Boolean,
    isServiceReady: Boolean,
    viewState: ScreenState,
    primaryText: String,
    secondaryText: String,
    onTabSelected: (Int) -> Unit,
    onPlayVideo: (Int) -> Unit,
    onCartButtonClicked: () -> Unit,
    onRecoveryModeTurnOn: () -> Unit,
    onRecoveryModeTurnOff: () -> Unit,
    onToggleLeftDrawer: () -> Unit,
    recoveryModeTurnOn: String,
    recoveryModeEnabled: String,
    recoveryModeTurnOff: String,
    deviceVideoUrl: String,
    videoType: Int,
    changed: Int,
    changed1: Int,
    changed2: Int,
): (Composer, Int) -> Unit = { composer, changedFlags ->
    ntRemoteScreenBody90(
        modifier = modifier,
        title = title,
        mainImageUrl = mainImageUrl,
        deviceBatteryStatus = deviceBatteryStatus,
        isCharging = isCharging,
        remoteControlEnabled = remoteControlEnabled,
        permissionCheckCompleted = permissionCheckCompleted,
        permissionDenied = permissionDenied,
        showPermissionDialog = showPermissionDialog,
        isServiceReady = isServiceReady,
        viewState = viewState,
        primaryText = primaryText,
        secondaryText = secondaryText,
        onTabSelected = onTabSelected,
        onPlayVideo = onPlayVideo,
        onCartButtonClicked = onCartButtonClicked,
        onRecoveryModeTurnOn = onRecoveryModeTurnOn,
        onRecoveryModeTurnOff = onRecoveryModeTurnOff,
        onToggleLeftDrawer = onToggleLeftDrawer,
        recoveryModeTurnOn = recoveryModeTurnOn,
        recoveryModeEnabled = recoveryModeEnabled,
        recoveryModeTurnOff = recoveryModeTurnOff,
        deviceVideoUrl = deviceVideoUrl,
        videoType = videoType,
        changed = changed,
        changed1 = changed1,
        changed2 = changed2,
        composer = composer,
        changedFlags = changedFlags,
    )
}
