package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.venom2.BleVenom2State
import com.jaldetia.valmevo.ui.routines.ScreenState
import java.util.concurrent.TimeUnit

/**
 * Fifteen minutes in seconds: 15 × 60 = 900.
 */
internal val DURATION_DEFAULT_TOTAL_TIME_SECONDS =
    TimeUnit.MINUTES.toSeconds(15).toInt()

private fun ScreenState.toVenom2State(): BleVenom2State {
    // Exhaustive when, so every new ScreenState subtype must be mapped here to compile.
    return when (this) {
        is ScreenState.Initial -> BleVenom2State.INIT
        is ScreenState.Result,
        is ScreenState.Paused,
        -> BleVenom2State.IDLING

        is ScreenState.Loading,
        is ScreenState.CountDown,
        is ScreenState.Running,
        is ScreenState.CycleFinishing,
        -> BleVenom2State.RUNNING
    }
}
