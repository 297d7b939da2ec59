/*
 * Shows the screen a routine falls back to when a connected Bluetooth device drops, and reads
 * everything it needs from the service held by the hosting BaseRoutineActivity.
 * DeviceDisconnectedScreen turns the service's flows into Compose state. On entry it either starts
 * a reconnect or leaves. It sends back presses and end-routine taps through the same three-way
 * decision and listens for the service's finish and back events. DeviceDisconnectedScreenContent
 * holds no state: it draws the description, device image, reconnect button and text links from
 * plain values and passes each tap out through a callback.
 */
package com.jaldetia.valmevo.ui.routines.components.disconnect_device

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.rememberAsyncImagePainter
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ble.core.BaseRoutineActivity
import com.jaldetia.valmevo.ble.device_service.binder.BaseServiceBinder.ContinueWithoutConnectionType
import com.jaldetia.valmevo.ble.device_service.binder.BaseServiceBinder.ContinueWithoutConnectionType.BLUETOOTH_CAN_CONTINUE_WITHOUT_CONNECTION
import com.jaldetia.valmevo.ble.device_service.binder.BaseServiceBinder.ContinueWithoutConnectionType.BLUETOOTH_REQUIRES_CONNECTION
import com.jaldetia.valmevo.ble.device_service.binder.ConnectDeviceScreenState
import com.jaldetia.valmevo.ble.model.BleScannedDevice
import com.jaldetia.valmevo.ble.model.ScanItemConnectionState
import com.jaldetia.valmevo.common.ui.ObserveLiveEvent
import com.jaldetia.valmevo.common.ui.compose.valmevoCoolBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoCoolGrey8C
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey12
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.extensions.findActivity
import com.jaldetia.valmevo.ui.routines.components.ValmevoLoaderAnimation
import com.jaldetia.valmevo.ui.routines.components.dialogs.RoutineEndDialog
import com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen.noRippleClickable

/**
 * Expects LocalContext to be a BaseRoutineActivity, since the cast below throws a
 * ClassCastException for any other context. navigateBack picks the exit path: true leaves through
 * service.back and onBack, false asks the service to finish so the activity closes.
 */
@Composable
fun DeviceDisconnectedScreen(
    imageUrl: String,
    onBack: () -> Unit,
    navigateBack: Boolean = true,
) {
    val context = LocalContext.current
    val service = (context as BaseRoutineActivity).service.collectAsStateWithLifecycle()
    // While the service is still null, each value falls back to a remembered default so the screen
    // can compose. The defaults are: no reconnection offered, Initial connection state, no device
    // reconnecting, and a connection required. With these, only the end-routine link is shown.
    val isReconnectionAvailable =
        service.value?.isReconnectionAvailable?.collectAsStateWithLifecycle()
            ?: remember { mutableStateOf(false) }
    val connectionState =
        service.value?.connectionState?.collectAsStateWithLifecycle()
            ?: remember { mutableStateOf(ConnectDeviceScreenState.Initial<List<BleScannedDevice>>()) }
    val reconnectingState =
        service.value?.reconnectingState?.collectAsStateWithLifecycle()
            ?: remember { mutableStateOf(emptyMap<String, Boolean>()) }
    val continueWithoutConnectionType =
        service.value?.continueWithoutConnectionType?.collectAsStateWithLifecycle()
            ?: remember { mutableStateOf(BLUETOOTH_REQUIRES_CONNECTION) }
    val showStopRoutineDialog = remember { mutableStateOf(false) }
    // True when at least one device entry is true. For example, {"A" to false, "B" to true} gives
    // true, and an empty map gives false.
    val isReconnecting = reconnectingState.value.any { it.value }
    // Reconnect when a known device has dropped its connection, otherwise leave the screen.
    LaunchedEffect(Unit) {
        // Runs once, keyed on Unit, and reads the values as they stand on first composition. If
        // unwrap yields null, or no device is NOT_CONNECTED, the comparison with true fails and
        // the screen leaves through onBack right away.
        val devices = connectionState.value.unwrap()
        if (devices?.any { it.connectionState == ScanItemConnectionState.NOT_CONNECTED } == true) {
            service.value?.attemptToReconnect()
        } else {
            onBack()
        }
    }
    // Order of checks: if reconnection is on offer, a confirmation dialog opens first. Otherwise,
    // with navigateBack false, the service is asked to finish, and the finish observer below
    // closes the activity. Only in the last case does the screen go back and report a result.
    BackHandler {
        if (isReconnectionAvailable.value) {
            showStopRoutineDialog.value = true
        } else if (!navigateBack) {
            service.value?.finish()
        } else {
            showStopRoutineDialog.value = false
            service.value?.back()
            // The result flag is true only when some device is CONNECTED and isMultipleConnection
            // is true. Two devices, one CONNECTED, with multiple connection on, gives true. The
            // same devices with multiple connection off, or an unset value, gives false.
            service.value?.showResult(
                connectionState.value.unwrap()
                    ?.any { it.connectionState == ScanItemConnectionState.CONNECTED } == true &&
                    service.value?.isMultipleConnection?.value == true
            )
        }
    }
    // The finish observer is registered only when navigateBack is false, which is the same case in
    // which the branches above call service.finish. The slide animations make the closing activity
    // move out to the right.
    if (!navigateBack) {
        service.value?.let {
            ObserveLiveEvent(it.finish) {
                context.findActivity()?.finish()
                context.findActivity()?.overridePendingTransition(
                    R.anim.activity_slide_in_left,
                    R.anim.activity_slide_out_right,
                )
            }
        }
    }
    // The back event always ends in onBack. This is the path taken by the navigateBack branch
    // after service.back.
    service.value?.let { ObserveLiveEvent(it.back) { onBack() } }
    DeviceDisconnectedScreenContent(
        imageUrl = imageUrl,
        isReconnectionAvailable = isReconnectionAvailable.value,
        isReconnecting = isReconnecting,
        continueWithoutConnectionType = continueWithoutConnectionType.value,
        showStopRoutineDialog = showStopRoutineDialog.value,
        onReconnectClick = {
            service.value?.attemptToReconnect()
        },
        onContinueWithoutConnectionClick = {
            service.value?.onContinueWithoutConnection(onBack)
        },
        onEndRoutineClick = {
            if (isReconnectionAvailable.value) {
                // Repeats the BackHandler branches exactly, so the system back button and the
                // end-routine link behave the same way. A change to one decision has to be made in
                // both places to keep them matched.
                showStopRoutineDialog.value = true
            } else if (!navigateBack) {
                service.value?.finish()
            } else {
                showStopRoutineDialog.value = false
                service.value?.back()
                service.value?.showResult(
                    connectionState.value.unwrap()
                        ?.any { it.connectionState == ScanItemConnectionState.CONNECTED } == true &&
                        service.value?.isMultipleConnection?.value == true,
                )
            }
        },
        onEndRoutineDialogConfirmClick = {
            showStopRoutineDialog.value = false
            service.value?.onEndRoutineAfterDeviceDisconnect()
        },
        onEndRoutineDialogCancelClick = {
            showStopRoutineDialog.value = false
            service.value?.attemptToReconnect()
        },
    )
}

/**
 * Draws only from its parameters and reports taps through the callbacks; it holds no state of its
 * own. The dialog's visibility, the reconnect progress and which links appear all come from the
 * caller.
 */
@Composable
private fun DeviceDisconnectedScreenContent(
    imageUrl: String,
    isReconnectionAvailable: Boolean,
    isReconnecting: Boolean,
    continueWithoutConnectionType: ContinueWithoutConnectionType,
    showStopRoutineDialog: Boolean,
    onReconnectClick: () -> Unit,
    onContinueWithoutConnectionClick: () -> Unit,
    onEndRoutineClick: () -> Unit,
    onEndRoutineDialogConfirmClick: () -> Unit,
    onEndRoutineDialogCancelClick: () -> Unit,
) {
    val context = LocalContext.current
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        context.getString(R.string.Connecting__device_disconnected_title),
                        modifier = Modifier.fillMaxWidth(),
                        color = valmevoNeutralBlack,
                        style = valmevoTypography.headlineSmall,
                    )
                },
                modifier = Modifier.fillMaxWidth(),
                colors = TopAppBarDefaults.topAppBarColors(Color.Transparent),
            )
        },
        containerColor = Color.White,
    ) { dPadding ->
        Column(
            modifier = Modifier
                .padding(dPadding)
                .padding(20.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The three weighted children share the column height as 0.15, 0.6 and 0.25. When this
            // text is left out, the image box and the button area split the space by 0.6 to 0.25,
            // about 71% to 29%.
            if (isReconnectionAvailable) {
                Text(
                    context.getString(R.string.Connecting__reconnect_devices_description) + "\n\n" +
                            context.getString(R.string.Connecting__reconnect_devices_charging_warning),
                    modifier = Modifier.weight(0.15f),
                    color = valmevoNeutralBlack,
                    textAlign = TextAlign.Start,
                    style = valmevoTypography.bodyLarge,
                )
            }
            Box(
                modifier = Modifier.weight(0.6f),
                contentAlignment = Alignment.TopStart,
            ) {
                // Fixed at 220 dp and centred in its box. Coil loads the URL asynchronously, and
                // an empty string, as in the preview, shows no picture. A null contentDescription
                // keeps the image out of accessibility reading.
                Image(
                    modifier = Modifier
                        .size(220.dp)
                        .align(Alignment.Center),
                    painter =
                        rememberAsyncImagePainter(
                            model = imageUrl,
                        ),
                    contentDescription = null,
                )
            }
            Column(
                modifier = Modifier.weight(0.25f),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                if (isReconnectionAvailable) {
                    // While reconnecting, the button only turns grey and shows the loader. Its
                    // onClick stays attached, so each tap still calls onReconnectClick.
                    Button(
                        onClick = onReconnectClick,
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .height(36.dp),
                        shape = RoundedCornerShape(90.dp),
                        colors =
                            ButtonDefaults.buttonColors(
                                containerColor = if (isReconnecting) valmevoCoolGrey8C else valmevoCoolBlack,
                            ),
                    ) {
                        if (isReconnecting) {
                            ValmevoLoaderAnimation(
                                modifier = Modifier.size(24.dp),
                                isScanning = true,
                                color = Color.White,
                            )
                        }
                        // The spacer is drawn even without the loader, so the label always sits 10
                        // dp from where the loader would be.
                        Spacer(modifier = Modifier.width(10.dp))
                        Text(
                            text = if (isReconnecting) {
                                context.getString(R.string.Connecting__reconnecting)
                            } else {
                                context.getString(R.string.Connecting__reconnect)
                            },
                            color = Color.White,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
                // This link appears only for BLUETOOTH_CAN_CONTINUE_WITHOUT_CONNECTION. The
                // default BLUETOOTH_REQUIRES_CONNECTION hides it.
                if (continueWithoutConnectionType == BLUETOOTH_CAN_CONTINUE_WITHOUT_CONNECTION) {
                    Text(
                        modifier = Modifier.noRippleClickable(onContinueWithoutConnectionClick),
                        text = context.getString(R.string.Connecting__continue_without_reconnecting),
                        color = valmevoGrey12,
                        fontSize = 10.sp,
                        textDecoration = TextDecoration.Underline,
                    )
                }
                // Shown in every state, so the screen always offers a way out even before the
                // service is available. The tap goes to onEndRoutineClick, which may open the
                // dialog instead of leaving at once.
                Text(
                    modifier = Modifier.noRippleClickable(onEndRoutineClick),
                    text = context.getString(R.string.Connecting__update_detected_end_routine),
                    color = valmevoGrey12,
                    fontSize = 10.sp,
                    textDecoration = TextDecoration.Underline,
                )
            }
        }
        // The dialog is always composed, and its visibility follows showStopRoutineDialog. Its
        // cancel button is labelled as a reconnect attempt, and the caller's cancel handler closes
        // the dialog and calls attemptToReconnect.
        RoutineEndDialog(
            showDialog = showStopRoutineDialog,
            title = context.getString(R.string.Connecting__update_detected_end_routine),
            body = context.getString(R.string.Connecting__end_routine_description),
            cancelButtonText = context.getString(R.string.Connecting__attempt_to_reconnect),
            confirmButtonText = context.getString(R.string.Connecting__end_routine_confirm),
            onConfirm = onEndRoutineDialogConfirmClick,
            onCancel = onEndRoutineDialogCancelClick,
        )
    }
}

/**
 * Feeds the content fixed values for the busiest layout: description shown, grey reconnecting
 * button with loader, and the continue-without-reconnecting link. The image URL is empty and every
 * callback does nothing.
 */
@Composable
private fun DeviceDisconnectedScreenContentReconnectionPreview() {
    DeviceDisconnectedScreenContent(
        imageUrl = "",
        isReconnectionAvailable = true,
        isReconnecting = true,
        continueWithoutConnectionType = BLUETOOTH_CAN_CONTINUE_WITHOUT_CONNECTION,
        showStopRoutineDialog = false,
        onReconnectClick = {},
        onContinueWithoutConnectionClick = {},
        onEndRoutineClick = {},
        onEndRoutineDialogConfirmClick = {},
        onEndRoutineDialogCancelClick = {},
    )
}
