/*
 * Exercises the BLE device managers that DeviceManagerProvider creates: each test connects one
 * manager and issues commands, then checks the bytes left on the target characteristic, or injects
 * notifications and waits for the parsed state on the manager's flow. connect() builds one GATT
 * service from a characteristics object's UUID fields and hands it to the shadow GATT at
 * connection time, storing that GATT in gatt, so written() and notify() work only after connect().
 * drive() carries every suspending call: it runs the call on Dispatchers.IO while this thread
 * pumps the main looper. One test connects instead to a Peripheral unit and checks its write log,
 * and the last checks calculateCRC16 alone.
 */
package com.valmevo.ble.device_managers

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.os.Handler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.valmevo.ble.core.BaseDeviceManager
import com.valmevo.ble.core.DeviceConnectionState
import com.valmevo.ble.core.DeviceManagerProvider
import com.valmevo.ble.core.calculateCRC16
import com.valmevo.ble.device_managers.hypervolt.HypervoltCharacteristics
import com.valmevo.ble.device_managers.hypervolt.HypervoltDeviceManager
import com.valmevo.ble.device_managers.normatec_go.NormatecGoCharacteristics
import com.valmevo.ble.device_managers.normatec_go.NormatecGoDeviceManager
import com.valmevo.ble.device_managers.valmevoX.ValmevoXDeviceManager
import com.valmevo.ble.device_managers.valmevoX.data.BleValmevoXConfiguration
import com.valmevo.ble.device_managers.valmevoX.data.BleValmevoXDeviceCurrentTemperatureOfModules
import com.valmevo.ble.device_managers.valmevoX.data.BleValmevoXError
import com.valmevo.ble.device_managers.valmevoX.data.BleValmevoXTherapySettings
import com.valmevo.ble.device_managers.valmevoX.data.ValmevoXCharacteristics
import com.valmevo.ble.device_managers.valmevoX.data.ValmevoXState
import com.valmevo.ble.device_managers.venom2.BleVenom2HeatSetting
import com.valmevo.ble.device_managers.venom2.BleVenom2State
import com.valmevo.ble.device_managers.venom2.Venom2Characteristics
import com.valmevo.ble.device_managers.venom2.Venom2DeviceManager
import com.valmevo.ble.util.BleDeviceType
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothGatt
import stubs.bledevice.Peripheral
import stubs.bledevice.ValmevoX

/**
 * The managers run over the real Nordic library against Robolectric's GATT shadow, which offers
 * every characteristic the family's UUID object names; the bytes each command leaves on its
 * characteristic are checked.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceManagerCommandsTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val provider = DeviceManagerProvider(context, Dispatchers.IO, Dispatchers.Default)
    /**
     * Set by the connection interceptor in connect(); reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var gatt: BluetoothGatt

    /** Runs the block off the main thread while the main looper serves the library's callbacks. */
    private fun <T> drive(block: suspend () -> T): T {
        // A new IO scope keeps the block off this thread, which must stay free to pump the main
        // looper; getCompleted() below returns its value or rethrows the exception it failed with.
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        // a minute of the phone's clock, and at least as long on the wall's, as a loaded machine runs the library's threads slower
        val until = System.currentTimeMillis() + 60_000
        for (step in 0..Int.MAX_VALUE) {
            if (result.isCompleted) return result.getCompleted()
            // Both bounds must be passed before giving up: 600 steps of 100 ms is one minute of
            // looper time, and the wall clock must also pass until.
            if (step >= 600 && System.currentTimeMillis() > until) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The short real sleep lets the IO and Default threads run between looper steps.
            Thread.sleep(5)
        }
        error("timed out")
    }

    private fun connect(manager: BaseDeviceManager, type: BleDeviceType, characteristics: Any) {
        // Connecting needs the BLUETOOTH_CONNECT permission and an enabled adapter on the shadows.
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        manager.setBleDeviceType(type)
        // The service UUID is random; only the characteristic UUIDs come from the object passed
        // in.
        val service = BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        // Every UUID-typed field of the object is read with get(null) as a static field and fields
        // of other types are skipped; distinct() drops a UUID listed under two names so the
        // service never holds it twice.
        characteristics.javaClass.declaredFields.filter { it.type == UUID::class.java }
            .map { it.isAccessible = true; it.get(null) as UUID }.distinct().forEach { uuid ->
                val properties = PROPERTY_READ or PROPERTY_WRITE or PROPERTY_WRITE_NO_RESPONSE or PROPERTY_NOTIFY
                val characteristic = BluetoothGattCharacteristic(uuid, properties, 0x11)
                // Each characteristic carries the standard client configuration descriptor, so the
                // manager can enable notifications on it.
                characteristic.addDescriptor(BluetoothGattDescriptor(CCCD, 0x11))
                characteristic.value = byteArrayOf(0) // the shadow answers reads of set values only
                service.addCharacteristic(characteristic)
            }
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)
        // The interceptor runs when the manager opens its GATT connection: it keeps that GATT for
        // written() and notify(), offers the service for discovery and allows notifications on
        // every characteristic.
        shadowOf(device).setGattConnectionInterceptor { newGatt ->
            gatt = newGatt
            val shadowGatt = Shadow.extract<ShadowBluetoothGatt>(newGatt)
            shadowGatt.addDiscoverableService(service)
            service.characteristics.forEach { shadowGatt.allowCharacteristicNotification(it) }
            // connect() is posted rather than called, so it runs on the main looper when drive()
            // next idles it.
            Handler(Looper.getMainLooper()).post { newGatt.connect() }
        }
        drive { manager.connectDevice(device, false) }
        // The flow's first value is a pair; its second part is the connection state, which must
        // already be CONNECTED.
        assertEquals(DeviceConnectionState.CONNECTED, drive { manager.connectionStateFlow.first() }.second)
    }

    /**
     * connect() adds a single service, so the first one holds every characteristic.
     */
    private fun characteristic(uuid: UUID) = gatt.services.first().getCharacteristic(uuid)

    /**
     * Returns whatever value the characteristic holds now: the last write to it, or the initial
     * single zero byte.
     */
    private fun written(uuid: UUID): ByteArray = characteristic(uuid).value

    private fun notify(uuid: UUID, vararg bytes: Int) {
        val value = ByteArray(bytes.size) { bytes[it].toByte() }
        // Calls the app's GATT callback directly, as if the device had sent the notification.
        Shadow.extract<ShadowBluetoothGatt>(gatt).gattCallback.onCharacteristicChanged(gatt, characteristic(uuid), value)
    }

    /**
     * Blocks through drive() until the flow emits a value matching predicate, failing with "timed
     * out" otherwise.
     */
    private fun <T> Flow<T>.firstMatching(predicate: (T) -> Boolean): T = drive { first(predicate) }

    /**
     * toByte() keeps the low 8 bits, so hex literals above 0x7F can be written as they are: 0xEF
     * becomes -17.
     */
    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

    @Test
    fun venom2WritesLittleEndianTimeAndParsesStateNotifications() {
        val manager = provider.create<Venom2DeviceManager>()
        connect(manager, BleDeviceType.VENOM_2, Venom2Characteristics)
        // the pairing password: 8 random bytes, then 8 picked from the hash
        assertEquals(16, written(Venom2Characteristics.SECURE_UUID).size)

        drive { manager.setHeatLevel(BleVenom2HeatSetting.HIGH) }
        assertArrayEquals(bytes(3), written(Venom2Characteristics.TEMPERATURE_SETTINGS_UUID))
        drive { manager.setRemainingTime(900) }
        // 900 is 0x0384, written low byte first as 0x84, 0x03.
        assertArrayEquals(bytes(0x84, 0x03), written(Venom2Characteristics.REMAINING_TIME_UUID))
        drive { manager.enableFwUpdate() }
        assertArrayEquals(bytes(0xEF, 0xBE, 0xAD, 0xDE), written(Venom2Characteristics.DFU_UUID))

        notify(Venom2Characteristics.CURRENT_STATE_UUID, 2)
        // 0x58, 0x02 read low byte first is 0x0258, the 600 checked below.
        notify(Venom2Characteristics.REMAINING_TIME_UUID, 0x58, 0x02)
        // The predicate skips emissions that carry only one of the two parsed values.
        val state = manager.deviceNotificationFlow.firstMatching { it.state != null && it.remainingTime != null }
        assertEquals(BleVenom2State.RUNNING, state.state)
        assertEquals(600, state.remainingTime)
        // Each parsed state carries the connected device's address.
        assertEquals(MAC, state.address)
    }

    @Test
    fun valmevoXWritesBigEndianWordsAndParsesTemperatureAndErrorFlags() {
        val manager = provider.create<ValmevoXDeviceManager>()
        connect(manager, BleDeviceType.VALMEVO_X_KNEE, ValmevoXCharacteristics)

        drive { manager.setupValmevoXConfiguration(BleValmevoXConfiguration.Hot(600, BleValmevoXTherapySettings.Hot(3))) }
        assertArrayEquals(bytes(0x00, 0x30), written(ValmevoXCharacteristics.HYPERICEX_THERAPY_SETTINGS_UUID))
        // 600 is 0x0258, written high byte first.
        assertArrayEquals(bytes(0x02, 0x58), written(ValmevoXCharacteristics.HYPERICEX_REMAINING_TIME_UUID))
        drive { manager.setTherapySettings(BleValmevoXTherapySettings.Contrast(180, 120, 3, 5)) }
        assertArrayEquals(bytes(0x32, 0x35), written(ValmevoXCharacteristics.HYPERICEX_THERAPY_SETTINGS_UUID))

        // five 12-bit readings packed into 8 bytes
        notify(ValmevoXCharacteristics.HYPERICEX_CURRENT_TEMPERATURE_SETTINGS_UUID, 0x64, 0xE0, 0x06, 0x78, 0x20, 0x08, 0x8C, 0x00)
        // two flags at once: the most severe one wins
        notify(ValmevoXCharacteristics.HYPERICEX_ERROR_UUID, 0x24, 0x00)
        val state = manager.valmevoXDeviceNotificationFlow.firstMatching {
            // Emissions are skipped until both the error and a nonzero module temperature are
            // parsed.
            it.error != BleValmevoXError.NO_ERROR && it.temperature.module0CT != 0
        }
        assertEquals(BleValmevoXDeviceCurrentTemperatureOfModules(100, 110, 120, 130, 140), state.temperature)
        assertEquals(BleValmevoXError.CRITICAL_DEVICE_ERROR_2, state.error)
    }

    @Test
    fun valmevoXContrastRoutineRunsDownOnTheStandInAndAnErrorIsCleared() {
        // the device stand-in (stubs/ble-device) as the start command's `device valmevox` makes it
        val unit = Peripheral.units(context, ValmevoX, 1, 0).single()
        val manager = provider.create<ValmevoXDeviceManager>()
        // No connect() here: the manager reaches the unit's own MAC without the shadow service or
        // interceptor.
        manager.setBleDeviceType(BleDeviceType.VALMEVO_X_KNEE)
        drive { manager.connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(unit.mac), false) }

        // two cycles of 3 min cold and 2 min hot, then the cold start
        drive { manager.setupValmevoXConfiguration(BleValmevoXConfiguration.Contrast(2, BleValmevoXTherapySettings.Contrast(180, 120, 3, 5))) }
        drive { manager.setCurrentValmevoXState(ValmevoXState.ACTIVE_COLD) }
        // Two cycles of 180 + 120 seconds total 600, so a remaining time from 1 to 599 shows the
        // countdown has begun.
        val running = manager.valmevoXDeviceNotificationFlow.firstMatching { it.state == ValmevoXState.ACTIVE_COLD && (it.remainingTime ?: 0) in 1 until 600 }
        assertEquals(2, running.remainingContrastCycle)
        drive { manager.pauseDevice() }
        // Waiting for PAUSED confirms the unit took the pause before an error is raised on it.
        manager.valmevoXDeviceNotificationFlow.firstMatching { it.state == ValmevoXState.PAUSED }

        ValmevoX.error(unit, BleValmevoXError.LOW_BATTERY_5.value)
        manager.valmevoXDeviceNotificationFlow.firstMatching { it.error == BleValmevoXError.LOW_BATTERY_5 }
        drive { manager.resetError(BleValmevoXError.LOW_BATTERY_5.value) }
        // After the reset the manager must report NO_ERROR again.
        manager.valmevoXDeviceNotificationFlow.firstMatching { it.error == BleValmevoXError.NO_ERROR }
        // Every write to the unit after the first is compared, each shortened to its first eight
        // characters and whatever follows the colon.
        assertEquals(
            listOf("bf570002 32 35", "bf570005 02", "bf570007 04", "bf570007 0B", "bf570008 00 20"),
            unit.written.drop(1).map { it.substring(0, 8) + it.substringAfter(":") }
        )
    }

    @Test
    fun hypervoltResumeRestoresTheLevelSetBeforeThePause() {
        val manager = provider.create<HypervoltDeviceManager>()
        connect(manager, BleDeviceType.HYPERVOLT_2, HypervoltCharacteristics)
        drive { manager.setPressureLevel(300) }
        assertArrayEquals(bytes(44), written(HypervoltCharacteristics.PRESSURE_LEVEL_UUID))
        drive { manager.pauseDevice() }
        assertArrayEquals(bytes(0), written(HypervoltCharacteristics.PRESSURE_LEVEL_UUID))
        // Resuming writes back 44, the level that was active before the pause wrote 0.
        drive { manager.resumeDevice() }
        assertArrayEquals(bytes(44), written(HypervoltCharacteristics.PRESSURE_LEVEL_UUID))
    }

    @Test
    fun normatecGoPairsWithThePartnerMacAndTwoZeroBytes() {
        val manager = provider.create<NormatecGoDeviceManager>()
        connect(manager, BleDeviceType.NORMATEC_GO, NormatecGoCharacteristics)
        // The six octets of the partner MAC are written in order, followed by two zero bytes.
        drive { manager.pairNtGoDevice("A1:B2:C3:D4:E5:F6") }
        assertArrayEquals(
            bytes(0xA1, 0xB2, 0xC3, 0xD4, 0xE5, 0xF6, 0, 0),
            written(NormatecGoCharacteristics.NORMATEC_GO_RF_PAIRING_UUID)
        )
        drive { manager.setNtGoDuration(3600) }
        // 3600 is 0x0E10, written low byte first over four bytes.
        assertArrayEquals(bytes(0x10, 0x0E, 0, 0), written(NormatecGoCharacteristics.NORMATEC_GO_TIME_UUID))
    }

    @Test
    fun mcuPacketsEndWithTheKermitCrcLowByteFirst() {
        // The CRC of the nine ASCII digits is 0x2189, returned low byte first.
        assertArrayEquals(bytes(0x89, 0x21), calculateCRC16("123456789".toByteArray()))
    }

    private companion object {
        /**
         * Used both to create the remote device and to check the address in parsed states.
         */
        const val MAC = "C0:FF:EE:00:00:01"
        /**
         * The standard Bluetooth client characteristic configuration descriptor UUID (0x2902).
         */
        val CCCD: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }
}
