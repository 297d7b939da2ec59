/*
 * Holds one therapy configuration as four integer fields. Hot and Cold set only their own
 * intensity and leave the rest at zero, while Contrast sets all four. The toInt extension packs
 * them into a 16-bit settings word.
 */
package com.valmevo.ble.device_managers.valmevoX.data

sealed class BleValmevoXTherapySettings(
    val contrastColdSeconds: Int = 0,
    val contrastHotSeconds: Int = 0,
    val hotIntensity: Int = 0,
    val coldIntensity: Int = 0) {
    class Hot(hotIntensity: Int): BleValmevoXTherapySettings(hotIntensity = hotIntensity)
    class Cold(coldIntensity: Int): BleValmevoXTherapySettings(coldIntensity = coldIntensity)
    class Contrast(
        contrastColdSeconds: Int,
        contrastHotSeconds: Int,
        hotIntensity: Int,
        coldIntensity: Int) : BleValmevoXTherapySettings(
        contrastColdSeconds,
        contrastHotSeconds,
        hotIntensity,
        coldIntensity)
}
