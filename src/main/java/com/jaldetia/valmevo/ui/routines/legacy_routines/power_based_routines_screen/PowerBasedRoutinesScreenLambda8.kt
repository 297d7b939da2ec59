/*
 * Stores the screen state, two resources, power settings and callbacks for
 * powerBasedRoutinesScreen8. It replays that call with a supplied Composer and Int appended last.
 * Unlike the powerBasedRoutinesScreen9 holder, it also carries onReset, placed between onCancel
 * and onNameChange. All fields are read-only and are forwarded unchanged.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.runtime.Composer

import com.jaldetia.valmevo.ble.device_service.binder.DevicePower
import com.jaldetia.valmevo.ble.device_service.binder.PowerBasedDeviceScreenState
import com.jaldetia.valmevo.data.model.Device
import com.jaldetia.valmevo.data.repo.Resource

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

internal class PowerBasedRoutinesScreenLambda8(
  private val screenState: PowerBasedDeviceScreenState,
  private val firstResource: Resource<*>?,
  private val secondResource: Resource<*>?,
  private val devicePower: DevicePower,
  private val level: DevicePower.Level,
  private val minPower: Float,
  private val isEnabled: Boolean,
  private val maxPower: Float,
  private val onBack: Function0<Unit>,
  private val onSave: Function0<Unit>,
  private val onCancel: Function0<Unit>,
  private val onReset: Function0<Unit>,
  private val onNameChange: Function1<String, Unit>,
  private val onValueChange: Function1<Int, Unit>,
  private val onLevelChange: Function1<DevicePower.Level, Unit>,
  private val onDeviceChange: Function1<Device, Unit>,
  private val onSelect: Function1<DevicePowerConfig, Unit>,
  private val onStart: Function0<Unit>,
  private val onPause: Function0<Unit>,
  private val firstValue: Int,
  private val secondValue: Int) : Function2<Composer?, Int, Unit> {
  override fun invoke(p1: Composer?, p2: Int) {
    // The order must follow powerBasedRoutinesScreen8's parameters. minPower and maxPower are both
    // Float, separated by isEnabled, and six Function0 callbacks are interchangeable by type, so a
    // reordering would compile but misroute values.
    powerBasedRoutinesScreen8(
        screenState,
        firstResource,
        secondResource,
        devicePower,
        level,
        minPower,
        isEnabled,
        maxPower,
        onBack,
        onSave,
        onCancel,
        onReset,
        onNameChange,
        onValueChange,
        onLevelChange,
        onDeviceChange,
        onSelect,
        onStart,
        onPause,
        firstValue,
        secondValue,
        p1,
        p2)
  }
}
