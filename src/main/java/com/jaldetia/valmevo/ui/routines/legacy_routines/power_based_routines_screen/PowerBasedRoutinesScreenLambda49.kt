/*
 * Captures the arguments for powerBasedRoutinesScreen49 and forwards them, followed by the
 * Composer and Int it is invoked with. The field set matches the powerBasedRoutinesScreen45 holder
 * except that no stop callback is captured. Values are fixed at construction and reused on every
 * call.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.runtime.Composer

import com.jaldetia.valmevo.ble.device_service.binder.DevicePower
import com.jaldetia.valmevo.data.model.Device

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

internal class PowerBasedRoutinesScreenLambda49(
  private val maxProgress: Float,
  private val duration: Long,
  private val isRunning: Boolean,
  private val routines: List<*>,
  private val isConnected: Boolean,
  private val valuesByLevel: Map<*, *>,
  private val index: Int,
  private val device: Device?,
  private val level: DevicePower.Level,
  private val count: Int,
  private val onRoutineSelected: Function1<DevicePrototypeRoutine?, Unit>,
  private val onPowerChanged: Function1<Int, Unit>,
  private val onDurationChanged: Function1<Long, Unit>,
  private val onSpeedChanged: Function1<Int, Unit>,
  private val onStart: Function0<Unit>,
  private val isEnabled: Boolean,
  private val onSelect: Function1<DevicePowerConfig, Unit>,
  private val minValue: Int,
  private val maxValue: Int) :
    Function2<Composer?, Int, Unit> {
  override fun invoke(p1: Composer?, p2: Int) {
    // Positional order must match powerBasedRoutinesScreen49. Here isEnabled directly follows
    // onStart, and same-typed pairs such as minValue and maxValue would compile if swapped.
    powerBasedRoutinesScreen49(
        maxProgress,
        duration,
        isRunning,
        routines,
        isConnected,
        valuesByLevel,
        index,
        device,
        level,
        count,
        onRoutineSelected,
        onPowerChanged,
        onDurationChanged,
        onSpeedChanged,
        onStart,
        isEnabled,
        onSelect,
        minValue,
        maxValue,
        p1,
        p2)
  }
}
