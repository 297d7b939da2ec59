/*
 * Builds a function of a Composer and an Int that forwards a fixed set of remote-screen view
 * state, tab selection and event callbacks to ntRemoteScreenBody130. Calling
 * NtRemoteScreenLambda130 only captures the arguments. The body runs each time the returned
 * function is invoked, using the composer and changedFlags supplied by that caller. Every argument
 * is passed through by name, unchanged, with no defaults, checks or conversions.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatec

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

import com.jaldetia.valmevo.ble.device_service.NormatecRemoteViewState

/**
 * The Boolean, Int and callback arguments are fixed when the function is created, so a new
 * viewState instance or a new screen width needs a freshly built function. selectedTabIndex is the
 * exception: it is a MutableState shared by reference, so reads of its value see writes made after
 * creation. onUpdatePreset accepts null, and null is forwarded as is. To add a parameter, add it
 * both here and in the forwarding call, because each named argument must match a parameter of
 * ntRemoteScreenBody130.
 */
internal fun NtRemoteScreenLambda130(
    viewState: NormatecRemoteViewState,
    leftAttachmentConnected: Boolean,
    rightAttachmentConnected: Boolean,
    selectedTabIndex: MutableState<Int>,
    onCartButtonClick: () -> Unit,
    onButtonAnimationComplete: (Boolean) -> Unit,
    onConnectionDeviceRemoteSettings: () -> Unit,
    onPermissionCheckCanceled: (Boolean) -> Unit,
    onShowPermissionDialogChange: () -> Unit,
    onCheckPermissionCatch: () -> Unit,
    onSubscriptionMessageDialogRetry: () -> Unit,
    onSubscriptionMessageDialogDismiss: () -> Unit,
    onMinLevelChange: (Int) -> Unit,
    onMaxLevelChange: (Int) -> Unit,
    onTimeChange: (Int) -> Unit,
    onUpdateBalanceState: (Boolean) -> Unit,
    onUpdateTimeSortState: (Boolean) -> Unit,
    onUpdateZoneSortState: (Boolean) -> Unit,
    onUpdateQuickLevel: (Int) -> Unit,
    onUpdateLeftAttachment: (Boolean) -> Unit,
    onUpdateRightAttachment: (Boolean) -> Unit,
    onUpdateBalance: (Int) -> Unit,
    onUpdatePreset: (UiPreset?) -> Unit,
    onShowRevertPresetDialogChange: () -> Unit,
    onShowChangeDeviceDialogChange: () -> Unit,
    onShowUpdateDeviceDialogChange: () -> Unit,
    onUpdatePermissionCheckState: () -> Unit,
    onShowReplaceDialogChange: () -> Unit,
    onShowAddDialogChange: () -> Unit,
    onShowRemoveDialogChange: () -> Unit,
    screenWidthPx: Int,
    gestureDragOffsetXPx: Int,
    gestureDragOffsetYPx: Int,
): (Composer, Int) -> Unit = { composer, changedFlags ->
    ntRemoteScreenBody130(
        viewState = viewState,
        leftAttachmentConnected = leftAttachmentConnected,
        rightAttachmentConnected = rightAttachmentConnected,
        selectedTabIndex = selectedTabIndex,
        onCartButtonClick = onCartButtonClick,
        onButtonAnimationComplete = onButtonAnimationComplete,
        onConnectionDeviceRemoteSettings = onConnectionDeviceRemoteSettings,
        onPermissionCheckCanceled = onPermissionCheckCanceled,
        onShowPermissionDialogChange = onShowPermissionDialogChange,
        onCheckPermissionCatch = onCheckPermissionCatch,
        onSubscriptionMessageDialogRetry = onSubscriptionMessageDialogRetry,
        onSubscriptionMessageDialogDismiss = onSubscriptionMessageDialogDismiss,
        onMinLevelChange = onMinLevelChange,
        onMaxLevelChange = onMaxLevelChange,
        onTimeChange = onTimeChange,
        onUpdateBalanceState = onUpdateBalanceState,
        onUpdateTimeSortState = onUpdateTimeSortState,
        onUpdateZoneSortState = onUpdateZoneSortState,
        onUpdateQuickLevel = onUpdateQuickLevel,
        onUpdateLeftAttachment = onUpdateLeftAttachment,
        onUpdateRightAttachment = onUpdateRightAttachment,
        onUpdateBalance = onUpdateBalance,
        onUpdatePreset = onUpdatePreset,
        onShowRevertPresetDialogChange = onShowRevertPresetDialogChange,
        onShowChangeDeviceDialogChange = onShowChangeDeviceDialogChange,
        onShowUpdateDeviceDialogChange = onShowUpdateDeviceDialogChange,
        onUpdatePermissionCheckState = onUpdatePermissionCheckState,
        onShowReplaceDialogChange = onShowReplaceDialogChange,
        onShowAddDialogChange = onShowAddDialogChange,
        onShowRemoveDialogChange = onShowRemoveDialogChange,
        screenWidthPx = screenWidthPx,
        gestureDragOffsetXPx = gestureDragOffsetXPx,
        gestureDragOffsetYPx = gestureDragOffsetYPx,
        composer = composer,
        changedFlags = changedFlags,
    )
}
