package com.jaldetia.valmevo.ui.routines.components

import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jaldetia.valmevo.ble.device_service.binder.BaseServiceBinder
import com.jaldetia.valmevo.ble.core.model.ErrorDialogInfo
import com.jaldetia.valmevo.common.ui.ObserveLiveEvent
import com.jaldetia.valmevo.common.ui.SingleEventEffect
import com.jaldetia.valmevo.ui.main.components.ValmevoRemoteTopBar
import com.jaldetia.valmevo.ui.routines.ScreenState
import com.jaldetia.valmevo.ui.routines.components.dialogs.InfoDialog
import com.jaldetia.valmevo.ui.routines.components.dialogs.InfoDialogData
import com.jaldetia.valmevo.ui.routines.components.dialogs.RoutineEndDialog
import com.jaldetia.valmevo.ui.routines.components.dialogs.RoutineErrorDialog
import com.jaldetia.valmevo.ui.routines.components.dialogs.RoutineTooltipDialog
import com.jaldetia.valmevo.ui.routines.components.dialogs.RoutineTooltipDialogModel
import com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatec.FinishActivityHandler
import com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatec.navigateBack
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.flow.Flow

/**
 * The frame of a remote screen: the background, the top bar (its back button shows only in
 * Initial), then the controls while the routine is set up or runs, or the result centred between
 * weighted spacers. The result layout does not scroll, because those spacers need a bounded
 * height; the other states scroll. overlay is drawn last, above everything.
 */
@Composable
fun RemoteRoutineScreenLayout(
    @DrawableRes background: Int,
    title: String,
    screenState: ScreenState,
    onBackPressed: () -> Unit,
    controls: @Composable ColumnScope.() -> Unit,
    result: @Composable ColumnScope.() -> Unit,
    overlay: @Composable BoxScope.() -> Unit,
) {
    Box {
        Image(
            modifier = Modifier.fillMaxSize(),
            painter = painterResource(id = background),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
        Column(
            modifier = if (screenState is ScreenState.Result) {
                Modifier
                    .padding(15.dp)
                    .fillMaxHeight()
            } else {
                Modifier
                    .padding(15.dp)
                    .verticalScroll(rememberScrollState())
                    .fillMaxHeight()
            },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            ValmevoRemoteTopBar(
                title = title,
                showBackButton = screenState == ScreenState.Initial,
                onBackPressed = onBackPressed
            )
            when (screenState) {
                is ScreenState.Initial,
                is ScreenState.Running,
                is ScreenState.Paused,
                is ScreenState.CycleFinishing -> {
                    Spacer(modifier = Modifier.height(15.dp))
                    controls()
                }

                is ScreenState.Result -> {
                    Spacer(modifier = Modifier.weight(1f))
                    result()
                    Spacer(modifier = Modifier.weight(1f))
                }

                // The binders of these remotes never set these states.
                is ScreenState.Loading,
                is ScreenState.CountDown -> {}
            }
        }
        overlay()
    }
}

/**
 * The dialogs of a remote screen. The end-routine dialog opens after the routine was paused: its
 * confirm resumes (in Initial there is nothing to resume) and its cancel ends the session before
 * the start or shows the result after it. The error dialog's cancel ends the session or shows the
 * result as shouldNavigateBack says; both of its buttons close it.
 */
@Composable
fun RemoteRoutineDialogs(
    service: BaseServiceBinder?,
    screenState: ScreenState,
    infoDialog: InfoDialogData,
    errorDialog: ErrorDialogInfo,
    onCloseErrorDialog: () -> Unit,
    showStopRoutineDialog: MutableState<Boolean>,
    endDialogTitle: String,
    endDialogBody: String,
    endDialogConfirmText: String,
    endDialogCancelText: String,
    onResume: () -> Unit,
    tooltipDialog: MutableState<RoutineTooltipDialogModel>,
) {
    InfoDialog(data = infoDialog)
    RoutineErrorDialog(
        errorDialog,
        onConfirmClicked = onCloseErrorDialog,
        onCancelClicked = {
            if (errorDialog.shouldNavigateBack) service?.endSession() else service?.showResult()
            onCloseErrorDialog()
        },
    )
    RoutineEndDialog(
        showDialog = showStopRoutineDialog.value,
        title = endDialogTitle,
        body = endDialogBody,
        confirmButtonText = endDialogConfirmText,
        cancelButtonText = endDialogCancelText,
        onConfirm = {
            if (screenState !is ScreenState.Initial) onResume()
            showStopRoutineDialog.value = false
        },
        onCancel = {
            if (screenState is ScreenState.Initial) service?.endSession() else service?.showResult()
            showStopRoutineDialog.value = false
        },
    )
    RoutineTooltipDialog(dialog = tooltipDialog)
}

/**
 * Follows the service's events while it is bound: finish closes the activity, back hands
 * navigation to navigateBack, and a device disconnect the service still holds valid opens the
 * disconnected screen with the image URL form-encoded as one argument.
 */
@Composable
fun ObserveRemoteRoutineEvents(
    service: BaseServiceBinder?,
    deviceDisconnects: Flow<String>?,
    imageUrl: String,
    navigateBack: () -> Unit,
    navigateToDeviceDisconnected: (mac: String, imageUrl: String) -> Unit,
) {
    if (service == null || deviceDisconnects == null) return
    val context = LocalContext.current
    ObserveLiveEvent(service.finish, remember(context) { FinishActivityHandler(context) })
    ObserveLiveEvent(service.back) { navigateBack() }
    SingleEventEffect(deviceDisconnects) { mac ->
        if (service.isDisconnectStillValid(mac)) {
            navigateToDeviceDisconnected(mac, URLEncoder.encode(imageUrl, StandardCharsets.UTF_8.toString()))
        }
    }
}

/**
 * Back on the result screen ends the session and closes the activity; anywhere else it pauses the
 * routine and asks whether to end it.
 */
@Composable
fun RemoteRoutineBackHandler(
    service: BaseServiceBinder?,
    screenState: ScreenState,
    showStopRoutineDialog: MutableState<Boolean>,
) {
    val context = LocalContext.current
    BackHandler {
        if (screenState is ScreenState.Result) {
            context.navigateBack(service)
        } else {
            service?.onPauseRoutineClick()
            showStopRoutineDialog.value = true
        }
    }
}
