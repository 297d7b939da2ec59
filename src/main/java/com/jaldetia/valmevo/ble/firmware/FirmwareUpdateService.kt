/*
 * Update service that sends its notification taps to FirmwareUpdateActivity and always reports
 * debug mode as off.
 */
package com.jaldetia.valmevo.ble.firmware

import android.app.Activity
import no.nordicsemi.android.dfu.DfuBaseService

class FirmwareUpdateService : DfuBaseService() {
    override fun getNotificationTarget(): Class<out Activity> {
        return FirmwareUpdateActivity::class.java
    }

    override fun isDebug(): Boolean {
        return false
    }
}
