package stubs.bledevice

import com.valmevo.ble.device_managers.hypervolt.HypervoltCharacteristics as C
import com.valmevo.ble.util.BleDeviceType
import com.valmevo.ble.util.Manufacturer
import java.util.UUID

/**
 * Device stand-in (stubs/ble-device): the Hypervolt 2 table, from HypervoltCharacteristics,
 * HypervoltDeviceManagerImplementation and HypervoltSecurePasswordProvider. The app reads the
 * secure characteristic (its last three bytes are the key) and writes the 4-byte password back;
 * it writes the speed level (0 is off) and the unit reports it back. A press of the unit's own
 * button (`device level <n>`) reports a new level the app didn't write.
 */
object Hypervolt : Family("Hypervolt", Manufacturer.VALMEVO.id, BleDeviceType.HYPERVOLT_2.modelNumber) {
    override fun initialValues(unit: Peripheral): Map<UUID, ByteArray> = common(unit, "1.0.0") + mapOf(
        C.SECURE_UUID to byteArrayOf(0, 0x5A, 0x3C, 0x7E),
        C.PRESSURE_LEVEL_UUID to byteArrayOf(0),
    )

    override fun onWrite(unit: Peripheral, uuid: UUID, value: ByteArray) {
        if (uuid == C.PRESSURE_LEVEL_UUID) unit.set(uuid, value)
    }

    override fun tick(unit: Peripheral) = Unit

    override fun level(unit: Peripheral, level: Int) = unit.set(C.PRESSURE_LEVEL_UUID, byteArrayOf(level.toByte()))

    // the app reads neither a charger nor an error from this family
    override fun charger(unit: Peripheral, plugged: Boolean) = Unit

    override fun error(unit: Peripheral, code: Int) = Unit
}
