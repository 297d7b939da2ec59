/*
 * Shows the firmware update flow for the service held by the hosting activity, falling back to
 * default screen data until that service exists. The service's one-shot events drive navigation
 * back, dialog changes and the start of a DFU run. A DFU progress listener is registered for as
 * long as the same service is current. The derived values go to a stateless content composable,
 * which the two previews render with fixed data.
 */
package com.jaldetia.valmevo.ui.routines.components.firmware_update

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.jaldetia.valmevo.ble.core.BaseRoutineActivity
import com.jaldetia.valmevo.ble.device_service.binder.FirmwareUpdateScreenData
import com.jaldetia.valmevo.ble.firmware.FirmwareUpdateService
import com.jaldetia.valmevo.ble.firmware.FirmwareUpdateStatus
import com.jaldetia.valmevo.common.ui.EventObserver
import com.jaldetia.valmevo.ui.routines.components.dialogs.InfoDialogData

import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper

@Composable
fun FirmwareUpdateScreen(
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    // The cast requires this screen to be hosted in a BaseRoutineActivity; any other context
    // throws ClassCastException here.
    val service = (context as BaseRoutineActivity).service.collectAsStateWithLifecycle()
    // While the service is null, a remembered default FirmwareUpdateScreenData is shown; once the
    // service arrives, the screen switches to collecting that service's own state flow.
    val firmwareUpdateState = service.value?.firmwareUpdateState?.collectAsStateWithLifecycle()
        ?: remember { mutableStateOf(FirmwareUpdateScreenData()) }
    // For example, isNormatec false with status FINISHED gives isRestartRequired true, while a
    // Normatec device never requires it.
    val isNormatec = firmwareUpdateState.value.isNormatec
    // A restart is required once a non-Normatec device has finished its update
    val isRestartRequired =
        !isNormatec && firmwareUpdateState.value.firmwareUpdateStatus == FirmwareUpdateStatus.FINISHED
    // Local dialog state: the fwUpdateFailed event replaces it with the failure data, and
    // closeDialog resets it to a default InfoDialogData.
    val infoDialog = remember { mutableStateOf(InfoDialogData()) }
    val lifeCycle = LocalLifecycleOwner.current

    // Registered once per service, not on every recomposition (the loader spins each frame).
    LaunchedEffect(service.value) {
        service.value?.back?.observe(lifeCycle, EventObserver { onBack() })
        service.value?.closeDialog?.observe(lifeCycle, EventObserver { infoDialog.value = InfoDialogData() })
        service.value?.dfuStarter?.observe(lifeCycle, EventObserver {
            // The notification channel is created just before start, so the DFU service's
            // notification has a channel to post to.
            DfuServiceInitiator.createDfuNotificationChannel(context)
            // The event carries the initiator, which launches FirmwareUpdateService with the
            // context of this screen.
            it.start(context, FirmwareUpdateService::class.java)
        })
        service.value?.fwUpdateFailed?.observe(lifeCycle, EventObserver { infoDialog.value = it })
    }
    // Keyed on the service, so the listener is registered once it is available and removed from
    // that same service when it changes or the screen leaves.
    DisposableEffect(service.value) {
        // Capturing the service here means onDispose unregisters the exact listener that was
        // registered, even after service.value has moved on to a new service.
        val currentService = service.value
        currentService?.let { DfuServiceListenerHelper.registerProgressListener(context, it.dfuProgressListener) }
        onDispose {
            currentService?.let { DfuServiceListenerHelper.unregisterProgressListener(context, it.dfuProgressListener) }
        }
    }
    // The click is forwarded to the service and does nothing while the service is still null.
    FirmwareUpdateScreenContent(
        state = firmwareUpdateState.value,
        isRestartRequired = isRestartRequired,
        infoDialog = infoDialog.value,
        onFirmwareUpdateClick = { service.value?.onFirmwareUpdateClick() }
    )
}

/**
 * Renders the starting state: BEGIN status, zero progress, no update running, and the restart flag
 * forced on.
 */
@Preview(device = Devices.PIXEL_3A_XL, showSystemUi = true)
@Composable
private fun FirmwareUpdateScreenContentInitialPreview() {
    val previewData = FirmwareUpdateScreenData(
        imageUrl = "https://www.google.com/images/branding/googlelogo/1x/googlelogo_color_272x92dp.png",
        title = "Start update",
        subtitle = "Subtitle",
        buttonText = "Update",
        loadingText = "Loading",
        progress = 0,
        isUpdateInProgress = false,
        firmwareUpdateStatus = FirmwareUpdateStatus.BEGIN
    )
    FirmwareUpdateScreenContent(
        state = previewData,
        isRestartRequired = true,
        infoDialog = InfoDialogData(),
        onFirmwareUpdateClick = {}
    )
}

/**
 * Renders a running update: UPDATING status, progress 50 and isUpdateInProgress true, with no
 * restart required.
 */
@Preview(device = Devices.PIXEL_3A_XL, showSystemUi = true)
@Composable
private fun FirmwareUpdateScreenContentUpdatingPreview() {
    val previewData = FirmwareUpdateScreenData(
        imageUrl = "https://www.google.com/images/branding/googlelogo/1x/googlelogo_color_272x92dp.png",
        title = "Updating",
        subtitle = "Subtitle",
        buttonText = "Update",
        loadingText = "Loading",
        progress = 50,
        isUpdateInProgress = true,
        firmwareUpdateStatus = FirmwareUpdateStatus.UPDATING
    )
    FirmwareUpdateScreenContent(
        state = previewData,
        isRestartRequired = false,
        infoDialog = InfoDialogData(),
        onFirmwareUpdateClick = {}
    )
}

/**
 * Takes all of its input through parameters and holds no state of its own, which lets the previews
 * render it without a service.
 */
@Composable
private fun FirmwareUpdateScreenContent(
    state: FirmwareUpdateScreenData,
    isRestartRequired: Boolean,
    infoDialog: InfoDialogData,
    onFirmwareUpdateClick: () -> Unit,
) {
    // The Scaffold's content padding is applied first and a fixed 20dp margin after it, so the
    // content stays clear of the Scaffold's insets.
    Scaffold(containerColor = Color.White) { contentPadding ->
        ConstraintLayout(
            modifier = Modifier
                .padding(contentPadding)
                .padding(20.dp)
                .fillMaxSize()
        ) {
            // Receives the same four values unchanged, inside the ConstraintLayout scope.
            FirmwareUpdateScreenConstraintLayout(
                state = state,
                isRestartRequired = isRestartRequired,
                infoDialog = infoDialog,
                onFirmwareUpdateClick = onFirmwareUpdateClick
            )
        }
    }
}
