package com.valmevo.ble.device_managers.normatec

import com.valmevo.ble.core.BaseDeviceManager
import com.valmevo.ble.device_managers.normatec.data.BleNormatecAttachment
import com.valmevo.ble.device_managers.normatec.data.BleNormatecChargerState
import com.valmevo.ble.device_managers.normatec.data.BleNormatecConfiguration
import com.valmevo.ble.device_managers.normatec.data.BleNormatecError
import com.valmevo.ble.device_managers.normatec.data.BleNormatecState
import com.valmevo.ble.device_managers.normatec.data.NtNotificationState
import com.valmevo.ble.util.BleDeviceType
import com.valmevo.ble.util.McuUpdateStatus
import kotlinx.coroutines.flow.Flow
import java.io.InputStream

/**
 * This is the Normatec-specific contract layered on BaseDeviceManager. Every device call here is a
 * suspend function, so it must be invoked from a coroutine. Only the notification and MCU update
 * methods return a Flow directly, and their values are received by collecting that Flow. The
 * attachment is set as an Int but read back as a BleNormatecAttachment, so a value read must be
 * converted before it is written again. Pressure is written with setPressureLevel and read with
 * getNormatecPowerLevel.
 */
interface NtDeviceManager : BaseDeviceManager {

    /**
     * This initializes the Normatec device with the given configuration
     */
    suspend fun initNormatec(configuration: BleNormatecConfiguration)

    /**
     * This returns the flow of Normatec notification states
     */
    val ntNotificationFlow: Flow<NtNotificationState>

    /**
     * This is the accessor of switching the attachment
     */
    suspend fun setNormatecAttachment(attachment: Int)

    /**
     * This is the accessor of changing the pressure level
     */
    suspend fun setPressureLevel(pressureLevel: Int)

    /**
     * This is the accessor of changing the time on the normatec device
     */
    suspend fun setNormatecTime(defaultDurationIncrementInterval: Int, isNT3: Boolean)

    /**
     * This is the accessor of setting the device state enum
     */
    suspend fun setDeviceState(state: BleNormatecState)

    /**
     * This returns the battery level
     */
    suspend fun getBatteryLevel(): Int?

    /**
     * This returns the charger state of the device
     */
    suspend fun getNormatecChargerState(): BleNormatecChargerState

    /**
     * This returns the pressure level of the normatec device
     */
    suspend fun getNormatecPowerLevel(): Int?

    /**
     * This returns the time of the normatec device
     */
    suspend fun getNormatecTime(): Int?

    /**
     * This returns the normatec attachment type
     */
    suspend fun getNormatec3Attachment(): BleNormatecAttachment?

    /**
     * This returns the NT3 zone boost.
     */
    suspend fun getZoneBoost(): Int?

    /**
     * This initializes the device as a Normatec 3 with the given configuration
     */
    suspend fun initNt3(ntConfiguration: BleNormatecConfiguration)

    /**
     * This returns the current error of the device
     */
    suspend fun getNormatecDeviceError(): BleNormatecError?

    /**
     * This sets the NT3 zone boost
     */
    suspend fun setZoneBoost(modifiedZone: Int)

    /**
     * This sets the NT3 custom pressure and time levels per zone
     */
    suspend fun setNt3CustomZoneLevels(zonePressure: List<Int>, zoneTime: List<Int>)

    /**
     * This sets the available zone number on Normatec
     */
    suspend fun setNormatecAvailableZoneNumber(numZones: Int)

    /**
     * This starts an MCU update from the given file stream and emits its status
     */
    fun startMcuUpdateFlow(fileInputStream: InputStream): Flow<McuUpdateStatus>
}
