@file:JvmName("BleValmevoXTherapySettingsKt")

package com.valmevo.ble.device_managers.valmevoX.data

/**
 * a 16 bit value representing how the device is going to operate.
 * bits 15:12 are the cold contrast cycle length in minutes
 * bits 11:8 are the hot contrast cycle length in minutes
 * bits 7:4 are the hot intensity
 * bits 3:0 are the cold intensity
 */
fun BleValmevoXTherapySettings.toInt(): Int {
    // Seconds truncate to whole minutes, so 90 becomes 1.
    val coldContrastMinutes = contrastColdSeconds / 60
    val hotContrastMinutes = contrastHotSeconds / 60

    val coldContrastMinutesShifted = coldContrastMinutes shl 4
    val hotContrastMinutesRegular = hotContrastMinutes

    val coldHotContrastCycleMinutes: Int = coldContrastMinutesShifted or hotContrastMinutesRegular

    val firstSection = hotIntensity shl 4
    val secondSection = coldIntensity

    val intensities = firstSection or secondSection

    val coldHotIntensityShifted = coldHotContrastCycleMinutes shl 8

    // No field is masked to 4 bits, so values above 15 spill into the next field. For example,
    // Contrast(180, 120, 3, 5) gives 0x3235.
    return coldHotIntensityShifted or intensities
}
