/*
 * Applies each device notification to the binder's view state, forwarding only fields that are
 * present and differ from what the view shows. A state change is handled first, then heat, error,
 * battery, vibration and time, and the resume-disabled flag is recomputed last from vibration and
 * heat.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.venom2.BleVenom2Error
import com.valmevo.ble.device_managers.venom2.BleVenom2HeatSetting
import com.valmevo.ble.device_managers.venom2.BleVenom2State
import com.valmevo.ble.device_managers.venom2.BleVenom2VibrationSetting
import com.valmevo.ble.device_managers.venom2.Venom2NotificationState
import com.jaldetia.valmevo.ui.routines.ScreenState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class NotificationStateCollector<T>(
    private val binder: Venom2ServiceBinder
) : FlowCollector<Venom2NotificationState> {

    override suspend fun emit(state: Venom2NotificationState) {
        // Once the screen shows a result, later notifications change nothing.
        if (binder._viewState.value.screenState is ScreenState.Result) return
        // The device state is compared with the screen state mapped through toVenom2State, so only
        // a real transition reaches onDeviceStateChanged.
        if (state.state != null && state.state != binder._viewState.value.screenState.toVenom2State()) {
            binder.onDeviceStateChanged(state.state!!)

            // A running device with vibration and heat both off is paused right after the new
            // state is reported, and this check runs only on a state transition.
            if (state.state == BleVenom2State.RUNNING &&
                state.vibrate == BleVenom2VibrationSetting.OFF &&
                state.heat == BleVenom2HeatSetting.OFF
            ) {
                binder.onPauseRoutineClick()
            }
        }


        if (state.heat != null && state.heat != binder._viewState.value.heatLevel) {
            binder.onDeviceHeatLevelChanged(state.heat!!)
        }
        // Any error other than NO_ERROR is reported on every notification, with no comparison
        // against earlier errors.
        if (state.error != BleVenom2Error.NO_ERROR) {
            binder.onDeviceError(state.error)
        }
        if (state.batteryLevel != null && state.batteryLevel != binder._viewState.value.batteryPercent) {
            binder.onDeviceBatteryChanged(state.batteryLevel!!)
        }
        if (state.vibrate != null && state.vibrate != binder._viewState.value.vibratePattern) {
            binder.onDeviceVibratePatternChanged(state.vibrate!!)
        }
        if (state.remainingTime != null && state.remainingTime != binder._viewState.value.remainingTimeSeconds) {
            binder.onDeviceTimeChanged(state.remainingTime!!)
        }
        // The flag is recomputed only when vibration or heat is present, and it is written
        // together with its subtitle text so the two stay in step.
        if (state.vibrate != null || state.heat != null) {
            // Resume is disabled when both vibration and heat are off (a missing value counts as off)
            val isResumeDisabled =
                (state.vibrate ?: BleVenom2VibrationSetting.OFF) == BleVenom2VibrationSetting.OFF &&
                        (state.heat ?: BleVenom2HeatSetting.OFF) == BleVenom2HeatSetting.OFF

            if (isResumeDisabled != binder._viewState.value.isResumeDisabled) {
                binder._viewState.update {
                    it.copy(
                        subtitleStartResumeText = binder.getStartResumeSubtitleText(isResumeDisabled),
                        isResumeDisabled = isResumeDisabled
                    )
                }
            }
        }
    }
}
