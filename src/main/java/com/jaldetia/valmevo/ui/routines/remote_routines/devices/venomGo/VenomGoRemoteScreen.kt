/*
 * Reads everything it shows from the binder's state flow and sends every tap back through binder
 * calls, so the screen keeps only two local flags: whether the end-routine dialog is open and
 * which tooltip to show. The binder is null before the connection and after a disconnect, and
 * every call goes through ?., so taps made then are dropped. RemoteRoutineScreenLayout receives
 * the current screenState and three slots: the controls, the completion card and the dialogs. The
 * stop button pauses first and then opens the end dialog, whose resume action calls startRoutine;
 * the completion card either ends the session or restarts the routine.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines.devices.venomGo

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valmevo.ble.device_managers.venom_go.BleVenomVibrationSetting
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ble.device_service.VenomGoService
import com.jaldetia.valmevo.ble.device_service.binder.VenomGoServiceBinder
import com.jaldetia.valmevo.ble.device_service.binder.VenomGoViewState
import com.jaldetia.valmevo.common.resources.ResourceProvider
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.common.ui.compose.valmevoXHotBrushColor
import com.jaldetia.valmevo.ui.routines.ScreenState
import com.jaldetia.valmevo.ui.routines.components.ObserveRemoteRoutineEvents
import com.jaldetia.valmevo.ui.routines.components.RemoteRoutineBackHandler
import com.jaldetia.valmevo.ui.routines.components.RemoteRoutineDialogs
import com.jaldetia.valmevo.ui.routines.components.RemoteRoutineScreenLayout
import com.jaldetia.valmevo.ui.routines.components.RoutineSessionTime
import com.jaldetia.valmevo.ui.routines.components.buttons.RoutineRoundedButton
import com.jaldetia.valmevo.ui.routines.components.cards.RoutineCompleteCard
import com.jaldetia.valmevo.ui.routines.components.cards.RoutineRoundedCard
import com.jaldetia.valmevo.ui.routines.components.dialogs.RoutineTooltipDialogModel
import com.jaldetia.valmevo.ui.routines.components.sliders.RoutineSlider
import com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatecGo.rememberBoundLocalService
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The Venom Go remote. It binds VenomGoService, shows the connected pads, the heat and vibration
 * settings and the routine time, and sends the user's changes to the binder.
 */
@Composable
fun VenomGoRemoteScreen(
    navigateToDeviceDisconnected: (mac: String, imageUrl: String) -> Unit,
    navigateBack: () -> Unit,
    imageUrl: String,
) {
    val context = LocalContext.current
    // Sending the back arrow through the dispatcher takes it down the same path as the system back
    // gesture; with no owner this is null and the arrow does nothing.
    val onBackDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Null until the service connects and again after it disconnects; the binder type must be the
    // one VenomGoService returns, because the cast inside is unchecked.
    val service = rememberBoundLocalService<VenomGoService, VenomGoServiceBinder>()
    // Before binding, a default VenomGoViewState is drawn; once the binder appears, collection
    // moves to its state flow and follows it only while the lifecycle is at least STARTED.
    val state by (service?.state ?: MutableStateFlow(VenomGoViewState())).collectAsStateWithLifecycle()
    // The back handler, the stop button and the dialogs overlay all receive this same state object
    // for the end-routine dialog.
    val showStopRoutineDialog = remember { mutableStateOf(false) }
    // Each card's more button replaces this with its own title and description, and the overlay
    // receives the same state to show it.
    val tooltipDialogInfo = remember { mutableStateOf(RoutineTooltipDialogModel()) }

    // The binder and its disconnection source are both null until binding, so this observer is
    // recomposed with real values once the connection arrives.
    ObserveRemoteRoutineEvents(service, service?.navigateToDeviceDisconnected, imageUrl, navigateBack, navigateToDeviceDisconnected)
    // Gets the current screenState and the same dialog flag that the stop button sets.
    RemoteRoutineBackHandler(service, state.screenState, showStopRoutineDialog)

    // The back arrow goes to the dispatcher rather than straight to navigateBack.
    RemoteRoutineScreenLayout(
        background = R.drawable.venom_go_remote_background,
        title = context.getString(R.string.venom_go_remote_title),
        screenState = state.screenState,
        onBackPressed = { onBackDispatcher?.onBackPressed() },
        controls = {
            RoutineRoundedCard(
                title = context.getString(R.string.Venom_Go__connected_devices_title),
                onMoreClick = {
                    tooltipDialogInfo.value = RoutineTooltipDialogModel(
                        true,
                        context.getString(R.string.Venom_Go__connected_devices_tooltip_title),
                        context.getString(R.string.Venom_Go__connected_devices_tooltip_description)
                    )
                }
            ) {
                // One button per connected pad, left to right; each entry pairs the identifier
                // passed to the disconnect dialog with an object that supplies the icon.
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    // Tapping a pad asks whether to disconnect it. Pads are numbered from one.
                    state.connectedDevices.forEachIndexed { index, device ->
                        RoutineRoundedButton(
                            text = String.format(context.getString(R.string.Venom_Go__device_1), index + 1),
                            onClick = { service?.showDeviceDisconnectedByUserDialog(device.first) },
                            icon = painterResource(id = device.second.icon),
                        )
                        // The gap follows every pad, the last one too, so it also separates the
                        // pads from the connect button.
                        Spacer(modifier = Modifier.width(12.dp))
                    }
                    // Connecting another pad pauses the routine, keeps its configuration for the
                    // reconnection and goes back to the connect screen.
                    AnimatedVisibility(
                        visible = state.connectedDevices.size < 2 && state.screenState is ScreenState.Initial
                    ) {
                        // Shown only with zero or one pad while the state is Initial. For example,
                        // one pad in Initial shows it, while a second pad or any other state hides
                        // it with an animation.
                        Button(
                            onClick = {
                                service?.onPauseRoutineClick()
                                service?.setReconnectConfiguration()
                                service?.back()
                            },
                            modifier = Modifier.height(30.dp),
                            shape = RoundedCornerShape(90),
                            colors = ButtonDefaults.buttonColors(Color.Transparent),
                            border = BorderStroke(2.dp, Color.White),
                        ) {
                            // ConnectDeviceLabel(context) returns content that is invoked here
                            // with the button's RowScope receiver.
                            ConnectDeviceLabel(context)(this)
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(15.dp))
            RoutineRoundedCard(
                title = context.getString(R.string.Venom_Go__select_your_settings_title),
                subtitle = state.warnings.toString(context),
                onMoreClick = {
                    tooltipDialogInfo.value = RoutineTooltipDialogModel(
                        true,
                        context.getString(R.string.Venom_Go__select_settings_tooltip_title),
                        context.getString(R.string.Venom_Go__select_settings_tooltip_description)
                    )
                }
            ) {
                // Heat runs from 0 to 3. Each drag movement calls updateHeatLevel, and only the
                // release calls setHeatLevel, so the final value reaches setHeatLevel once per
                // gesture.
                RoutineSlider(
                    range = 0f..3f,
                    value = state.heatLevel,
                    labelFormat = context.getString(R.string.Venom_Go__heat_level),
                    onValueChange = { service?.updateHeatLevel(it) },
                    onValueChangeFinished = { service?.setHeatLevel(it) },
                    trackColor = valmevoXHotBrushColor,
                )
                Spacer(modifier = Modifier.height(10.dp))
                // The list order defines the UI index, which is used both to read the selected
                // label and to map a tapped button back to a device setting.
                val settings = ResourceProvider.getVenomGoVibrationSettings(context)
                // Example: if toUIIndex maps the current pattern to 1, the heading names the
                // second setting and the second button is highlighted; tapping the third button
                // sends toBleVenomVibrationSetting(2).
                val selectedIndex = BleVenomVibrationSetting.toUIIndex(state.vibratePattern)
                // The heading fills the vibration label format with the selected setting's name.
                Text(
                    text = String.format(context.getString(R.string.Venom_Go__vibration_type), settings[selectedIndex]),
                    style = valmevoTypography.titleSmall,
                    color = Color.White,
                )
                Spacer(modifier = Modifier.height(10.dp))
                // SpaceBetween spreads the buttons across the full width, whatever their count.
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    // Each button sends the setting at its list position.
                    settings.forEachIndexed { i, setting ->
                        RoutineRoundedButton(
                            text = setting,
                            onClick = {
                                service?.setVibrationSetting(BleVenomVibrationSetting.toBleVenomVibrationSetting(i))
                            },
                            selected = selectedIndex == i,
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(15.dp))
            RoutineSessionTime(
                title = if (state.screenState is ScreenState.Initial) {
                    // In Initial state the time can still be adjusted, so the heading asks for
                    // that.
                    context.getString(R.string.Venom_Go__adjust_routine_time_title)
                } else {
                    // In every state other than Initial the heading reads as time remaining.
                    context.getString(R.string.Venom_Go__routine_time_remaining_title)
                },
                time = state.time,
                startText = context.getString(R.string.Venom_Go__start),
                pauseText = context.getString(R.string.Venom_Go__pause),
                resumeText = context.getString(R.string.Venom_Go__resume),
                endText = context.getString(R.string.Venom_Go__end),
                screenState = state.screenState,
                isSubtractEnabled = state.isSubtractButtonEnabled,
                isAddEnabled = state.isAddButtonEnabled,
                isResumeDisabled = state.isStartButtonDisabled,
                onStartClick = { service?.startRoutine() },
                onStopClick = {
                    service?.onPauseRoutineClick()
                    showStopRoutineDialog.value = true
                },
                onPauseClick = { service?.onPauseRoutineClick() },
                onSubtractClick = { service?.subtractTime() },
                onAddClick = { service?.addTime() },
            )
        },
        result = {
            RoutineCompleteCard(
                title = state.completeTitle,
                text = state.completeBody,
                routineTitle = context.getString(R.string.Venom_Go__routine_title),
                completeTitle = context.getString(R.string.Venom_Go__complete_title),
                continueText = context.getString(R.string.Venom_Go__exit_routine),
                resetText = context.getString(R.string.Venom_Go__restart_routine),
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
                endDialogTitle = context.getString(R.string.Venom_Go__end_routine_title),
                endDialogBody = context.getString(R.string.Venom_Go__end_routine_description),
                endDialogConfirmText = context.getString(R.string.Venom_Go__end_routine_confirm),
                endDialogCancelText = context.getString(R.string.Venom_Go__end_routine_cancel),
                onResume = { service?.startRoutine() },
                tooltipDialog = tooltipDialogInfo,
            )
        },
    )
}
