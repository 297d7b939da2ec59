package stubs.bledevice

import com.valmevo.ble.device_managers.valmevoX.data.ValmevoXCharacteristics as C
import com.valmevo.ble.device_managers.valmevoX.data.ValmevoXState
import com.valmevo.ble.util.BleDeviceType
import com.valmevo.ble.util.Manufacturer
import java.util.UUID

/**
 * Device stand-in (stubs/ble-device): the Valmevo X (knee) table, from ValmevoXCharacteristics and
 * ValmevoXDeviceManagerImpl. The app writes the state (3 hot, 4 cold, 11 paused, 2 standby), the
 * therapy settings word, the cycles and the remaining time big-endian; the unit reports the time
 * little-endian (as the manager reads it) and counts it down in an active state, back to standby at 0.
 * Errors are bit flags the app resets by writing the code back; the charger is 0 battery, 1 power supply.
 */
object ValmevoX : Family("Valmevo X", Manufacturer.VALMEVO.id, BleDeviceType.VALMEVO_X_KNEE.modelNumber) {
    private val running = setOf(ValmevoXState.ACTIVE_HOT.value, ValmevoXState.ACTIVE_COLD.value)

    override fun initialValues(unit: Peripheral): Map<UUID, ByteArray> = common(unit, "2.1.0") + mapOf(
        C.HYPERICEX_THERAPY_SETTINGS_UUID to ByteArray(2),
        C.HYPERICEX_CURRENT_TEMPERATURE_SETTINGS_UUID to ByteArray(8),
        C.HYPERICEX_REMAINING_TIME_UUID to ByteArray(2),
        C.HYPERICEX_REMAINING_CONTRAST_CYCLES_UUID to ByteArray(1),
        C.HYPERICEX_CURRENT_STATE_UUID to byteArrayOf(ValmevoXState.STANDBY.value.toByte()),
        C.HYPERICEX_ERROR_UUID to ByteArray(2),
        C.HYPERICEX_CHARGER_INFORMATION_UUID to ByteArray(1),
    )

    override fun onWrite(unit: Peripheral, uuid: UUID, value: ByteArray) = when (uuid) {
        C.HYPERICEX_REMAINING_TIME_UUID -> unit.set(uuid, le(leInt(value.reversedArray()), 2))
        C.HYPERICEX_ERROR_UUID -> unit.set(uuid, ByteArray(2))
        C.HYPERICEX_CURRENT_STATE_UUID, C.HYPERICEX_THERAPY_SETTINGS_UUID, C.HYPERICEX_REMAINING_CONTRAST_CYCLES_UUID -> unit.set(uuid, value)
        else -> Unit
    }

    override fun tick(unit: Peripheral) {
        if (unit.value(C.HYPERICEX_CURRENT_STATE_UUID)[0].toInt() !in running) return
        val left = leInt(unit.value(C.HYPERICEX_REMAINING_TIME_UUID)) - 1
        unit.set(C.HYPERICEX_REMAINING_TIME_UUID, le(maxOf(left, 0), 2))
        if (left <= 0) unit.set(C.HYPERICEX_CURRENT_STATE_UUID, byteArrayOf(ValmevoXState.STANDBY.value.toByte()))
    }

    override fun charger(unit: Peripheral, plugged: Boolean) =
        unit.set(C.HYPERICEX_CHARGER_INFORMATION_UUID, byteArrayOf(if (plugged) 1 else 0))

    override fun error(unit: Peripheral, code: Int) = unit.set(C.HYPERICEX_ERROR_UUID, le(code, 2))
}
