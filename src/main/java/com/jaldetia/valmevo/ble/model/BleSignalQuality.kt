/*
 * Four signal quality levels, declared in order from OUT to EXCELLENT.
 */
package com.jaldetia.valmevo.ble.model

enum class BleSignalQuality {
    OUT,
    POOR,
    GOOD,
    EXCELLENT
}
