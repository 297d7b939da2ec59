/*
 * Sorts scanned devices by signal value, highest first, by swapping the arguments to
 * compareValues, so 5 comes before 3.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.jaldetia.valmevo.ble.model.BleScannedDevice

private class SignalStrengthDescendingComparator : Comparator<BleScannedDevice> {
    override fun compare(o1: BleScannedDevice, o2: BleScannedDevice): Int {
        return compareValues(o2.signalStrength.signal, o1.signalStrength.signal)
    }
}
