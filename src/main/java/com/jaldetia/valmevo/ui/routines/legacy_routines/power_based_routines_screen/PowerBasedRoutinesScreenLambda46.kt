/*
 * Holds the arguments for powerBasedRoutinesScreen46 and replays that call whenever it is invoked
 * with a Composer and an Int. It captures the widest set of callbacks here, including onResume and
 * onFinish. It also adds a leading index and a thirdValue. Every field is read-only and is
 * forwarded unchanged, with the composer and int appended last.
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

internal class PowerBasedRoutinesScreenLambda46(
  private val index: Int,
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
  private val onNameChange: Function1<String, Unit>,
  private val onValueChange: Function1<Int, Unit>,
  private val onLevelChange: Function1<DevicePower.Level, Unit>,
  private val onDeviceChange: Function1<Device, Unit>,
  private val onSelect: Function1<DevicePowerConfig, Unit>,
  private val onStart: Function0<Unit>,
  private val onPause: Function0<Unit>,
  private val onResume: Function0<Unit>,
  private val onFinish: Function0<Unit>,
  private val firstValue: Int,
  private val secondValue: Int,
  private val thirdValue: Int) :
    Function2<Composer?, Int, Unit> {
  override fun invoke(p1: Composer?, p2: Int) {
    // The order must mirror powerBasedRoutinesScreen46's parameter list. Seven Function0
    // callbacks, four Int values and the two Floats share types, so a misplaced argument would
    // compile and silently wire the wrong action or bound.
    powerBasedRoutinesScreen46(
        index,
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
        onNameChange,
        onValueChange,
        onLevelChange,
        onDeviceChange,
        onSelect,
        onStart,
        onPause,
        onResume,
        onFinish,
        firstValue,
        secondValue,
        thirdValue,
        p1,
        p2)
  }
}
