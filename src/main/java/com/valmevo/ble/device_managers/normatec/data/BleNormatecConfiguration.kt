/*
 * Immutable value holder that groups session settings with a typed attachment.
 */
package com.valmevo.ble.device_managers.normatec.data

data class BleNormatecConfiguration(
    val duration: Int,
    val powerLevel: Int,
    val zones: Int,
    val zoneBoosted: Int,
    val attachment: BleNormatecAttachment
)
