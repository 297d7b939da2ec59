/*
 * Maps a raw BLE signal value to a quality band using cutoffs that depend on the device type, and
 * pairs the value with that band. The secondary constructor is the entry point for callers that
 * have only a signal and a type. It calls the per-type function, which picks poor, good and
 * excellent cutoffs and hands them to the generic banding function.
 */
package com.jaldetia.valmevo.ble.model

import com.valmevo.ble.util.BleDeviceType

data class BleSignalStrength(
    val signal: Int,
    val quality: BleSignalQuality
) {
    constructor(signal: Int, deviceType: BleDeviceType) : this(
        signal = signal,
        quality = toSignalQuality(signal, deviceType)
    )
}

/**
 * This when has no else branch, so it must name every BleDeviceType constant, and a new constant
 * won't compile until it gets cutoffs here. UNDEFINED is always OUT, whatever the signal.
 */
private fun toSignalQuality(signal: Int, deviceType: BleDeviceType): BleSignalQuality {
    return when (deviceType) {
        BleDeviceType.UNDEFINED -> BleSignalQuality.OUT
        BleDeviceType.NORMATEC_3,
        BleDeviceType.NORMATEC_3_CHINA_JAPAN,
        BleDeviceType.NORMATEC_2,
        BleDeviceType.NORMATEC_2_PRO -> toSignalQuality(
            signal = signal,
            poor = -65,
            good = -60,
            excellent = -55
        )
        BleDeviceType.HYPERVOLT_2,
        BleDeviceType.HYPERVOLT_2_PRO,
        BleDeviceType.NORMATEC_ELITE,
        BleDeviceType.NORMATEC_PREMIER_EU,
        BleDeviceType.NORMATEC_PREMIER_CHINA_JAPAN,
        BleDeviceType.HYPERVOLT_PLUS,
        BleDeviceType.HYPERVOLT,
        BleDeviceType.VYPER_GO,
        BleDeviceType.VYPER_3 -> toSignalQuality(
            signal = signal,
            poor = -65,
            good = -55,
            excellent = -45
        )
        BleDeviceType.NORMATEC_GO,
        BleDeviceType.NORMATEC_LOWER_LEG -> toSignalQuality(
            signal = signal,
            poor = -80,
            good = -70,
            excellent = -65
        )
        BleDeviceType.VENOM_2 -> toSignalQuality(
            signal = signal,
            poor = -75,
            good = -70,
            excellent = -60
        )
        BleDeviceType.VENOM_GO -> toSignalQuality(
            signal = signal,
            poor = -90,
            good = -75,
            excellent = -60
        )
        BleDeviceType.VALMEVO_X_SHOULDER,
        BleDeviceType.VALMEVO_X_KNEE -> toSignalQuality(
            signal = signal,
            poor = -70,
            good = -65,
            excellent = -55
        )
    }
}

/**
 * Bands include the poor and good cutoffs themselves: with -65, -60 and -55, a signal of -70 is
 * OUT, -65 through -60 is POOR, -59 through -55 is GOOD and -54 is EXCELLENT.
 */
private fun toSignalQuality(signal: Int, poor: Int, good: Int, excellent: Int): BleSignalQuality {
    return when {
        signal < poor -> BleSignalQuality.OUT
        signal in poor..good -> BleSignalQuality.POOR
        signal in (good + 1)..excellent -> BleSignalQuality.GOOD
        else -> BleSignalQuality.EXCELLENT
    }
}
