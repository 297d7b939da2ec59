/*
 * Holds the text, image URL, progress and update status that a firmware update screen shows; every
 * field has a default, so an instance can be built with no arguments.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.jaldetia.valmevo.ble.firmware.FirmwareUpdateStatus

data class FirmwareUpdateScreenData(
    val imageUrl: String = "",
    val title: String = "",
    val subtitle: String = "",
    val deviceName: String = "",
    val buttonText: String = "",
    val loadingText: String = "",
    val progress: Int = 0,
    val isNormatec: Boolean = false,
    val isUpdateInProgress: Boolean = false,
    val firmwareUpdateStatus: FirmwareUpdateStatus = FirmwareUpdateStatus.BEGIN,
)
