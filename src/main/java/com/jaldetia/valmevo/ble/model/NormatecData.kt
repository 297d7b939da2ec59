/*
 * Mutable holder for a Normatec session's settings. It defaults to level and zone 0, the legs
 * attachment, one user-selected boost zone and an initial duration of 900.
 */
package com.jaldetia.valmevo.ble.model

import com.valmevo.ble.device_managers.normatec.data.BleNormatecAttachment

data class NormatecData(
    var level: Int = 0,
    var zone: Int = 0,
    var zoneBoosted: Int = 0,
    var duration: Int = 0,
    var initialDuration: Int = 900,
    var overrideZoneBoost: Boolean = false,
    var numBoostZones: Int = 0,
    var attachment: BleNormatecAttachment = BleNormatecAttachment.LEGS,
    var deviceId: Int = 0,
    var numUserSelectedBoostZones: Int = 1
)
