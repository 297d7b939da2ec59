/*
 * The name comes from BleDeviceName; btLap takes the first three mac octets in reverse order, e.g.
 * "AA:BB:CC:DD:EE:FF" gives "CCBBAA".
 */
package com.jaldetia.valmevo.ble.extensions

import com.jaldetia.valmevo.ble.model.BleDevice
import com.jaldetia.valmevo.ble.model.BleDeviceName

val BleDevice.btName: String
    get() {
        return BleDeviceName.btName(this)
    }

val BleDevice.btLap: String
    get() {
        return mac.split(":").reversed().takeLast(3).joinToString("")
    }
