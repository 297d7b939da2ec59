/*
 * Models a device configuration as a closed set of three therapy variants, each carrying a
 * remaining count beside its settings.
 */
package com.valmevo.ble.device_managers.valmevoX.data

/**
 * Each subclass accepts only its own settings subtype, so therapySettings always matches the
 * variant.
 */
sealed class BleValmevoXConfiguration(
    val therapySettings: BleValmevoXTherapySettings,
) {
    class Cold(val remainingTime: Int, therapySettings: BleValmevoXTherapySettings.Cold) :
        BleValmevoXConfiguration(therapySettings)

    class Contrast(
        val remainingContrastCycles: Int,
        therapySettings: BleValmevoXTherapySettings.Contrast,
    ) : BleValmevoXConfiguration(therapySettings)

    class Hot(val remainingTime: Int, therapySettings: BleValmevoXTherapySettings.Hot) :
        BleValmevoXConfiguration(therapySettings)
}
