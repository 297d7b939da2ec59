/*
 * Forwards device, firmware-update and exercise events to UserAnalytics and suppresses repeats.
 * setDeviceData should run first so firmware, hardware, serial, MAC and battery fields are filled;
 * otherwise events carry nulls or -1. Sets of MAC addresses keep found and connected events to one
 * per address for each instance, split by whether a new firmware version was given. Atomic flags
 * limit exercise start and end to one send each, shared between the single- and multi-device
 * variants.
 */
package com.jaldetia.valmevo.ble.analytics

import com.valmevo.ble.core.BaseDeviceManager
import com.jaldetia.valmevo.ble.model.BleScannedDevice
import com.jaldetia.valmevo.network.user_analytics.UserAnalytics
import com.jaldetia.valmevo.ui.routines.BatteryState

import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

class BleDeviceAnalytics @Inject constructor(private val analytics: UserAnalytics) {

    private var serialNumber: String? = null
    private var fwVersion: String? = null
    private var hwVersion: String? = null
    private var deviceFwVersion: String? = null
    private var newFwVersion: String? = null
    private var mac: String? = null
    private val devicesFoundSentToAnalytics = mutableSetOf<String>()
    private val updatedDevicesFoundSentToAnalytics = mutableSetOf<String>()
    private val devicesConnectedSentToAnalytics = mutableSetOf<String>()
    private val updatedDevicesConnectedSentToAnalytics = mutableSetOf<String>()
    /**
     * -1 means unknown; it stays -1 when the manager or its battery reading is null.
     */
    private var batteryLevel: Int = -1
    /**
     * Public, unlike the ended flag; either trackExerciseStarted variant sets it, so only one of
     * them ever sends.
     */
    val isExerciseStartedSent = AtomicBoolean(false)
    private val isExerciseEndedSent = AtomicBoolean(false)

    suspend fun setDeviceData(deviceManager: BaseDeviceManager?) {

        fwVersion = deviceManager?.getFirmwareVersion()
        hwVersion = deviceManager?.readHWVersion()
        serialNumber = deviceManager?.readSerialNumber()
        // Falls back to an empty string, not null, so later `?: mac` fallbacks stop here once this
        // has run.
        mac = deviceManager?.device?.address ?: ""

        batteryLevel = deviceManager?.getInitialBatteryLevel() ?: -1
    }

    fun trackFirmwareUpdateStarted(deviceId: Int?, currentFwVersion: String?, newFwVersion: String?, macAddress: String) {
        // Kept so trackFirmwareUpdateCompleted reports the same versions; stored even when
        // deviceId is null and nothing is sent.
        deviceFwVersion = currentFwVersion
        this.newFwVersion = newFwVersion
        if (deviceId != null) {
            analytics.firmwareUpdateStarted(deviceId, hwVersion, batteryLevel, serialNumber, newFwVersion, deviceFwVersion, macAddress)
        }
    }

    fun trackFirmwareUpdateCompleted(deviceId: Int, macAddress: String?, libraryReportedMacAddress: String) {
        // Caller's MAC first, then the stored one; the library's address is used only if
        // setDeviceData never ran, since mac is otherwise non-null.
        analytics.firmwareUpdateCompleted(deviceId, hwVersion, batteryLevel, serialNumber, newFwVersion, deviceFwVersion, macAddress ?: mac ?: libraryReportedMacAddress)
    }

    fun trackFoundDevices(devicesDiscovered: List<BleScannedDevice>, firmwareDeviceVersion: String?, firmwareDeviceNewVersion: String?) {
        // With a new version given, a device is reported only once current equals new. For
        // example, "1.2" vs "1.3" is skipped, while "1.3" vs "1.3" is sent once. With no new
        // version, each MAC is reported once. Empty MACs are never reported.
        devicesDiscovered.forEach { device ->
            if(device.device.mac.isNotEmpty() && firmwareDeviceNewVersion != null && firmwareDeviceVersion == firmwareDeviceNewVersion && !updatedDevicesFoundSentToAnalytics.contains(device.device.mac)) {
                analytics.deviceFound(device)
                updatedDevicesFoundSentToAnalytics.add(device.device.mac)
            } else if(device.device.mac.isNotEmpty() && firmwareDeviceNewVersion == null && !devicesFoundSentToAnalytics.contains(device.device.mac)) {
                analytics.deviceFound(device)
                devicesFoundSentToAnalytics.add(device.device.mac)
            }
        }
    }

    fun trackDeviceConnectionStarted(bleScannedDevice: BleScannedDevice) {
        if(bleScannedDevice.device.mac.isNotEmpty()){
            analytics.deviceConnectionStarted(bleScannedDevice)
            // Marks the MAC as found, so a later trackFoundDevices call without a new version
            // won't report it again.
            devicesFoundSentToAnalytics.add(bleScannedDevice.device.mac)
        }
    }

    fun trackDeviceConnectionCompleted(workoutId: Int, macAddress: String, deviceId: Int?) {
        if (deviceId != null) {
            analytics.deviceConnectionCompleted(batteryLevel, fwVersion, hwVersion, macAddress, workoutId, deviceId)
        }
    }

    fun trackDeviceConnectionCompletedForMultipleDevices(workoutId: Int, macAddress: String, deviceId: Int?, firmwareDeviceVersion: String?, firmwareDeviceNewVersion: String?) {
        // Same version and dedupe rules as trackFoundDevices, but with separate sets and a
        // non-null deviceId required.
        if(macAddress.isNotEmpty() && deviceId != null && firmwareDeviceNewVersion != null && firmwareDeviceVersion == firmwareDeviceNewVersion && !updatedDevicesConnectedSentToAnalytics.contains(macAddress)) {
            analytics.deviceConnectionCompleted(batteryLevel, fwVersion, hwVersion, macAddress, workoutId, deviceId)
            updatedDevicesConnectedSentToAnalytics.add(macAddress)
        } else if(macAddress.isNotEmpty() && deviceId != null && firmwareDeviceNewVersion == null && !devicesConnectedSentToAnalytics.contains(macAddress)) {
            analytics.deviceConnectionCompleted(batteryLevel, fwVersion, hwVersion, macAddress, workoutId, deviceId)
            devicesConnectedSentToAnalytics.add(macAddress)
        }
    }

    fun trackExerciseStarted(routineTitle: String, batteryLevel: Int?, workoutId: Int, deviceId: Int?) {
        // compareAndSet lets only the first caller send, even across threads.
        if(isExerciseStartedSent.compareAndSet(false, true)){
            analytics.exerciseStarted(routineTitle, batteryLevel, fwVersion, hwVersion, serialNumber, workoutId, mac, deviceId)
        }
    }

    fun trackExerciseStartedForMultipleDevices(connectedDevices: List<Pair<String, BatteryState.NotCharging>>, deviceId: Int?, workoutId: Int) {
        if(isExerciseStartedSent.compareAndSet(false, true)){
            // Sends one event per device with its own MAC and battery. An empty list still sets
            // the flag while sending nothing.
            connectedDevices.forEach { device ->
                analytics.exerciseStarted("Remote routine", device.second.batteryLevel, fwVersion, hwVersion, serialNumber, workoutId, device.first, deviceId)
            }
        }
    }

    fun trackExerciseEnded(exerciseTitle: String, batteryLevel: Int?, percentsCompleted: Int, completedDuration: Int, fullDuration: Int, workoutId: Int, deviceId: Int?) {
        if(isExerciseEndedSent.compareAndSet(false, true)){
            // Uses the battery level from setDeviceData when none is passed.
            analytics.exerciseEnded(exerciseTitle, batteryLevel ?: this.batteryLevel, fwVersion, hwVersion, serialNumber, percentsCompleted, completedDuration, fullDuration, workoutId, mac, deviceId)
        }
    }

    fun trackExerciseEndedForMultipleDevices(connectedDevices: List<Pair<String, BatteryState.NotCharging>>, percentsCompleted: Int, completedDuration: Int, fullDuration: Int, deviceId: Int?, workoutId: Int) {
        if(isExerciseEndedSent.compareAndSet(false, true)) {
            connectedDevices.forEach { device ->
                analytics.exerciseEnded("Remote routine", device.second.batteryLevel, fwVersion, hwVersion, serialNumber, percentsCompleted, completedDuration, fullDuration, workoutId, device.first, deviceId)
            }
        }
    }
}
