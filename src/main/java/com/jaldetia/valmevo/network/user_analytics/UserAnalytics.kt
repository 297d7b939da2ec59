/*
 * Declares the analytics calls the app makes for sign-in, device discovery and connection, the
 * exercise lifecycle, video watching, firmware updates, product browsing and account creation. The
 * current source view and source component are read and written through get/set pairs rather than
 * passed to the event methods. signedIn and watchedVideo return a coroutine Job that the caller
 * can join or cancel, while the other methods return nothing. Battery, firmware, hardware version
 * and serial are nullable on most events.
 */
package com.jaldetia.valmevo.network.user_analytics

import com.jaldetia.valmevo.ble.model.BleDevice
import com.jaldetia.valmevo.ble.model.BleScannedDevice
import com.jaldetia.valmevo.data.model.User
import com.jaldetia.valmevo.ui.main.home.model.MyDeviceItem
import kotlinx.coroutines.Job

interface UserAnalytics {
    fun initializeAnalytics(useDevelopmentProject: Boolean)
    fun firstDeviceConnected(
        bleDevice: BleDevice?,
        battery: Int?,
        deviceFw: String?,
        hwVersion: String?,
        serial: String?
    )

    fun setUserData()
    fun getSourceData(): SourceViewData
    fun setSourceData(sourceTab: SourceViewData)
    fun getSourceComponentData(): SourceComponentData
    fun setSourceComponentData(sourceComponent: SourceComponentData)
    /**
     * The returned Job lets the caller wait for the sign-in event or cancel it.
     */
    fun signedIn(tag: String): Job
    fun watchedVideo(title: String, elapsedTime: Long): Job
    fun resetOnLogout()
    fun exerciseStarted(
        title: String,
        battery: Int?,
        deviceFw: String?,
        hwVersion: String?,
        serial: String?,
        workoutId: Int,
        deviceMac: String?,
        deviceId: Int?
    )

    fun exerciseEnded(
        title: String,
        battery: Int?,
        deviceFw: String?,
        hwVersion: String?,
        serial: String?,
        percentsCompleted: Int,
        completedDuration: Int,
        fullDuration: Int,
        workoutId: Int,
        deviceMac: String?,
        deviceId: Int?
    )

    /**
     * When the argument is omitted, deviceId is 0 rather than null.
     */
    fun exerciseViewed(title: String?, workoutId: Int, deviceId: Int? = 0)

    fun deviceFound(discoveredBleDevice: BleScannedDevice)

    fun deviceConnectionStarted(scannedDevice: BleScannedDevice)

    fun deviceConnectionCompleted(
        battery: Int?,
        deviceFw: String?,
        hwVersion: String?,
        deviceMac: String?,
        workoutId: Int,
        deviceId: Int?
    )

    fun appLaunched()
    fun browseProduct(item: MyDeviceItem)
    fun accountCreated(user: User)
    /**
     * Here deviceMac is non-null, unlike on the exercise and connection events.
     */
    fun firmwareUpdateStarted(
        deviceId: Int,
        hwVersion: String?,
        battery: Int?,
        serial: String?,
        newFwVersion: String?,
        oldFwVersion: String?,
        deviceMac: String
    )

    fun firmwareUpdateCompleted(
        deviceId: Int,
        hwVersion: String?,
        battery: Int?,
        serial: String?,
        newFwVersion: String?,
        oldFwVersion: String?,
        deviceMac: String
    )

    /**
     * Internal constants are visible only inside this module.
     */
    companion object {
        internal const val REMOTE_ROUTINES_TITLE = "Remote routine"
        internal const val LEGACY_ROUTINES_TITLE = "Legacy routine"
        internal const val NULL_REPLACEMENT_STRING = "null"
    }
}
