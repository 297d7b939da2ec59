/*
 * Four firmware update stages, declared in order from BEGIN to FINISHED.
 */
package com.jaldetia.valmevo.ble.firmware

enum class FirmwareUpdateStatus {
    BEGIN,
    DOWNLOADING,
    UPDATING,
    FINISHED
}
