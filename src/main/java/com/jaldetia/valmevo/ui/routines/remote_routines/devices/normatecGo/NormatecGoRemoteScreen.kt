/*
 * Builds the Normatec Go remote around a bound NormatecGoService. It collects the binder's state,
 * with a default NormatecGoRemoteViewState until a binder is bound, and keeps only the stop dialog
 * flag and the tooltip locally. Unlike NtRemoteScreen, event observing and back handling come from
 * the shared ObserveRemoteRoutineEvents and RemoteRoutineBackHandler, and there is no attachment
 * picker or intro video. Each card forwards user actions to binder methods through ?. calls, so
 * they do nothing until the service is bound.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatecGo

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valmevo.ble.util.BleDeviceType
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ble.device_service.NormatecGoService
import com.jaldetia.valmevo.ble.device_service.binder.NormatecGoRemoteViewState
import com.jaldetia.valmevo.ble.device_service.binder.NormatecGoServiceBinder
import com.jaldetia.valmevo.ui.routines.ScreenState
import com.jaldetia.valmevo.ui.routines.components.ObserveRemoteRoutineEvents
import com.jaldetia.valmevo.ui.routines.components.RemoteRoutineBackHandler
import com.jaldetia.valmevo.ui.routines.components.RemoteRoutineDialogs
import com.jaldetia.valmevo.ui.routines.components.RemoteRoutineScreenLayout
import com.jaldetia.valmevo.ui.routines.components.RoutineSessionTime
import com.jaldetia.valmevo.ui.routines.components.cards.RoutineCompleteCard
import com.jaldetia.valmevo.ui.routines.components.cards.RoutineRoundedCard
import com.jaldetia.valmevo.ui.routines.components.dialogs.RoutineTooltipDialogModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The Normatec Go remote, for the Normatec Go units and the lower leg attachment
 * (currentDeviceType); both run the same controls. It binds NormatecGoService, shows the connected
 * units, the intensity and the routine time, and sends the user's changes to the binder. Back on
 * the result screen ends the session; anywhere else it pauses the routine and asks whether to end
 * it.
 */
@Composable
fun NormatecGoRemoteScreen(
    imageUrl: String,
    currentDeviceType: BleDeviceType,
    navigateToDeviceDisconnected: (mac: String, imageUrl: String) -> Unit,
    navigateBack: () -> Unit,
) {
    // Used for every string resource below.
    val context = LocalContext.current
    // The back arrow calls this dispatcher, so it reaches the same back handling as the system
    // back; if the dispatcher is null, the arrow does nothing.
    val onBackDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // This is null until the service is bound.
    val service = rememberBoundLocalService<NormatecGoService, NormatecGoServiceBinder>()
    // A default state is collected while no binder exists.
    val state by (service?.state ?: MutableStateFlow(NormatecGoRemoteViewState())).collectAsStateWithLifecycle()
    // Shared by RemoteRoutineBackHandler, the End button and RemoteRoutineDialogs, which all read
    // or set this same MutableState.
    val showStopRoutineDialog = remember { mutableStateOf(false) }
    val tooltipDialogInfo = remember { mutableStateOf(RoutineTooltipDialogModel()) }
    // One lambda is reused by all three cards to publish their tooltip.
    val onShowTooltipDialog: (RoutineTooltipDialogModel) -> Unit = { tooltipDialogInfo.value = it }

    // The disconnect event is passed on its own, next to imageUrl and both callbacks; this
    // screen's disconnect callback takes only the MAC and the image URL.
    ObserveRemoteRoutineEvents(service, service?.navigateToDeviceDisconnected, imageUrl, navigateBack, navigateToDeviceDisconnected)
    // Back handling gets screenState and the stop dialog state, the two inputs that the back
    // behaviour described above depends on.
    RemoteRoutineBackHandler(service, state.screenState, showStopRoutineDialog)

    // The controls show the connected units, the intensity slider and the routine time card. On
    // the time card, End pauses and then sets showStopRoutineDialog; on the complete card,
    // continue calls endSession and reset calls restartRoutine. The overlay reads
    // state.errorDialog as its error dialog.
    RemoteRoutineScreenLayout(
        background = R.drawable.normatec_go_background,
        title = service?.device?.name ?: "",
        screenState = state.screenState,
        onBackPressed = { onBackDispatcher?.onBackPressed() },
        controls = {
            RoutineRoundedCard(
                title = context.getString(R.string.Normatec_Go__connected_devices_title),
                onMoreClick = {
                    onShowTooltipDialog(
                        RoutineTooltipDialogModel(
                            true,
                            context.getString(R.string.Normatec_Go__connected_devices_tooltip_title),
                            context.getString(R.string.Normatec_Go__connected_devices_tooltip_description)
                        )
                    )
                }
            ) {
                // Connecting another unit pauses the routine, keeps its configuration for the
                // reconnection and goes back to the connect screen.
                NormatecGoRemoteRowContent(state, context) {
                    service?.onPauseRoutineClick()
                    service?.setReconnectConfiguration()
                    service?.back()
                }
            }
            Spacer(modifier = Modifier.height(15.dp))
            RoutineRoundedCard(
                title = context.getString(R.string.Normatec_Go__select_your_intensity_title),
                onMoreClick = {
                    onShowTooltipDialog(
                        RoutineTooltipDialogModel(
                            true,
                            context.getString(R.string.Normatec_Go__select_intensity_tooltip_title),
                            context.getString(R.string.Normatec_Go__select_intensity_tooltip_description)
                        )
                    )
                }
            ) {
                // The third argument forwards to updatePressureLevel and the fourth to
                // setPressureLevel, the same split as the Normatec slider's change and finished
                // callbacks.
                NormatecGoRemotePressureSliderContent(
                    state,
                    context,
                    { service?.updatePressureLevel(it) },
                    { service?.setPressureLevel(it) }
                )
            }
            Spacer(modifier = Modifier.height(15.dp))
            RoutineSessionTime(
                title = if (state.screenState is ScreenState.Initial) {
                    // Initial shows the adjust routine time title.
                    context.getString(R.string.Normatec_Go__adjust_routine_time_title)
                } else {
                    // Every state but Initial shows the time remaining title.
                    context.getString(R.string.Normatec_Go__routine_time_remaining_title)
                },
                time = state.time,
                startText = context.getString(R.string.Normatec_Go__start),
                pauseText = context.getString(R.string.Normatec_Go__pause),
                resumeText = context.getString(R.string.Normatec_Go__resume),
                endText = context.getString(R.string.Normatec_Go__end),
                screenState = state.screenState,
                isSubtractEnabled = state.isSubtractButtonEnabled,
                isAddEnabled = state.isAddButtonEnabled,
                onStartClick = { service?.startRoutine() },
                onStopClick = {
                    service?.onPauseRoutineClick()
                    showStopRoutineDialog.value = true
                },
                onPauseClick = { service?.onPauseRoutineClick() },
                onSubtractClick = { service?.subtractTime() },
                onAddClick = { service?.addTime() },
                onCardClick = {
                    onShowTooltipDialog(
                        RoutineTooltipDialogModel(
                            true,
                            context.getString(R.string.Normatec_Go__adjust_routine_time_tooltip_title),
                            context.getString(R.string.Normatec_Go__adjust_routine_time_tooltip_description)
                        )
                    )
                }
            )
        },
        result = {
            RoutineCompleteCard(
                title = state.completeTitle,
                text = state.completeBody,
                routineTitle = context.getString(R.string.Normatec_Go__routine_title),
                completeTitle = context.getString(R.string.Normatec_Go__complete_title),
                continueText = context.getString(R.string.Normatec_Go__exit_routine),
                resetText = context.getString(R.string.Normatec_Go__restart_routine),
                percentage = state.percentage,
                onContinueClick = { service?.endSession() },
                onResetClick = { service?.restartRoutine() },
                isResetButtonVisible = state.isResetVisible,
            )
        },
        overlay = {
            RemoteRoutineDialogs(
                service = service,
                screenState = state.screenState,
                infoDialog = state.infoDialog,
                errorDialog = state.errorDialog,
                onCloseErrorDialog = { service?.closeErrorDialog() },
                showStopRoutineDialog = showStopRoutineDialog,
                endDialogTitle = context.getString(R.string.Normatec_Go__end_routine_title),
                endDialogBody = context.getString(R.string.Normatec_Go__end_routine_description),
                endDialogConfirmText = context.getString(R.string.Normatec_Go__end_routine_confirm),
                endDialogCancelText = context.getString(R.string.Normatec_Go__end_routine_cancel),
                onResume = { service?.startRoutine() },
                tooltipDialog = tooltipDialogInfo,
            )
        },
    )
}
