/*
 * Holds the mutable state behind a compression-device remote screen: the session timer text,
 * battery and charger status, the attachment, pressure and boost settings, per-zone pressure and
 * pulse values, button and dialog state, completion and legacy-routine text, and screen progress.
 * Every property is a var with a default, so a new instance opens on a 0:15:00 timer, pressure 3,
 * the legs attachment and five zones.
 */
package com.jaldetia.valmevo.ble.device_service

import com.valmevo.ble.device_managers.normatec.data.BleNormatecAttachment
import com.jaldetia.valmevo.ble.core.model.ErrorDialogInfo
import com.jaldetia.valmevo.ui.routines.ScreenState
import com.jaldetia.valmevo.ui.routines.components.dialogs.InfoDialogData
import kotlin.random.Random

/**
 * Each default instance gets its own zone lists, because toMutableList copies the companion lists,
 * so editing one instance's zones never changes the shared defaults.
 */
data class NormatecRemoteViewState (
    var time: String = "0:15:00",
    var totalTime: String = "",
    var sessionTimeTitle: String = "",
    var batteryLevel: Int? = null,
    var isOnCharger: Boolean = false,
    var attachment: BleNormatecAttachment = BleNormatecAttachment.LEGS,
    var pressure: Int = 3,
    var zoneBoost: Int = 0,
    var isIntensityLevelsVisible: Boolean = false,
    var numIntensityLevels: Int = 7,
    var isNt3: Boolean = false,

    var isAddButtonEnabled: Boolean = false,
    var isSubtractButtonEnabled: Boolean = false,
    var isResetVisible: Boolean = true,
    var isContinuousMode: Boolean = false,
    var zonePressureData: MutableList<Int> = DEFAULT_ZONE_PRESSURE_DATA.toMutableList(),
    var zonePulsingData: MutableList<Int> = DEFAULT_ZONE_PULSE_TIMES_DATA.toMutableList(),
    var isCustomLevels: Boolean = false,

    var isStartEnabled: Boolean = true,
    var isCurrentBoostZoneMode: Boolean = false,
    var currentZone: Int = 0,
    var userSelectedNumZones: Int = 5,
    var availableAttachments: List<String> = emptyList(),
    var dialogInfo: ErrorDialogInfo = ErrorDialogInfo(),
    var infoDialog: InfoDialogData = InfoDialogData(),

    var completeTitle: String = "",
    var completeBody: String = "",
    var isLegacyRoutine: Boolean = false,
    var legacyTitle: String = "",
    var legacySubtitle: String = "",
    var legacyVideoUrl: String? = null,

    var percentage: Float = 0.77f,
    var screenState: ScreenState = ScreenState.Initial,
    var isDeviceInitialized: Boolean = false,
) {
    companion object {
        /**
         * Five entries, one per zone, matching the default userSelectedNumZones of 5, with
         * pressure falling from 100 in the first zone to 30 in the last.
         */
        val DEFAULT_ZONE_PRESSURE_DATA: List<Int> = listOf(100, 80, 60, 50, 30)
        /**
         * Every one of the five zones starts with the same pulse value of 30.
         */
        val DEFAULT_ZONE_PULSE_TIMES_DATA: List<Int> = listOf(30, 30, 30, 30, 30)
    }
    override fun hashCode(): Int = Random.nextInt()
    override fun equals(other: Any?): Boolean {
        return false
    }
}
