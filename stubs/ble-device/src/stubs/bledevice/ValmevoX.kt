package stubs.bledevice

import com.valmevo.ble.device_managers.valmevoX.data.ValmevoXCharacteristics as C
import com.valmevo.ble.device_managers.valmevoX.data.ValmevoXState
import com.valmevo.ble.util.BleDeviceType
import com.valmevo.ble.util.Manufacturer
import java.util.UUID

/**
 * Device stand-in (stubs/ble-device): the Valmevo X (knee) table, from ValmevoXCharacteristics and
 * ValmevoXDeviceManagerImpl. The app writes the state (3 hot, 4 cold, 11 paused, 2 standby), the
 * therapy settings word (bits 15:12 cold, 11:8 hot contrast minutes), the cycles and the remaining
 * time big-endian; the unit reports the time little-endian (as the manager reads it), takes a contrast
 * routine's time from its cycles, and counts down in an active state, back to standby at 0. A written
 * time or cycle count adds to what remains (0 clears it); a zero settings field keeps the unit's own.
 * Errors are bit flags the app resets by writing the code back; the charger is 0 battery, 1 power supply.
 */
object ValmevoX : Family("Valmevo X", Manufacturer.VALMEVO.id, BleDeviceType.VALMEVO_X_KNEE.modelNumber) {
    private val TIME = C.HYPERICEX_REMAINING_TIME_UUID
    private val CYCLES = C.HYPERICEX_REMAINING_CONTRAST_CYCLES_UUID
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

    override fun onWrite(unit: Peripheral, uuid: UUID, value: ByteArray) {
        when (uuid) {
        TIME -> unit.set(uuid, le(added(leInt(unit.reported(TIME)), leInt(value.reversedArray()).toShort().toInt()), 2))
        C.HYPERICEX_ERROR_UUID -> unit.set(uuid, ByteArray(2))
        C.HYPERICEX_CURRENT_STATE_UUID -> {
            unit.set(uuid, value)
            if (value[0].toInt() in running && leInt(unit.value(TIME)) == 0) unit.set(TIME, le(unit.value(CYCLES)[0] * cycle(unit), 2))
        }
        // a zero field keeps the unit's setting (the app sends only the intensity it changes)
        C.HYPERICEX_THERAPY_SETTINGS_UUID -> {
            val old = leInt(unit.reported(uuid).reversedArray())
            val new = leInt(value.reversedArray())
            unit.set(uuid, le((0 until 16 step 4).sumOf { if (new shr it and 0xF != 0) new and (0xF shl it) else old and (0xF shl it) }, 2).reversedArray())
        }
        CYCLES -> {
            unit.set(uuid, byteArrayOf(added(unit.reported(CYCLES)[0].toInt(), value[0].toInt()).toByte()))
            if (leInt(unit.value(TIME)) > 0 && value[0].toInt() != 0) unit.set(TIME, le(added(leInt(unit.value(TIME)), value[0] * cycle(unit)), 2))
        }
        }
    }

    /** A written time or cycle count adds to what remains (the app writes +1 cycle, -300 s); 0 clears it. */
    private fun added(remaining: Int, written: Int) = if (written == 0) 0 else maxOf(remaining + written, 0)

    /** Seconds of one contrast cycle, from the therapy settings word. */
    private fun cycle(unit: Peripheral): Int = leInt(unit.value(C.HYPERICEX_THERAPY_SETTINGS_UUID).reversedArray()).let { ((it shr 12 and 0xF) + (it shr 8 and 0xF)) * 60 }

    override fun tick(unit: Peripheral) {
        if (unit.value(C.HYPERICEX_CURRENT_STATE_UUID)[0].toInt() !in running) return
        val left = leInt(unit.value(TIME)) - 1
        unit.set(TIME, le(maxOf(left, 0), 2))
        val cycles = if (cycle(unit) > 0) (maxOf(left, 0) + cycle(unit) - 1) / cycle(unit) else 0
        if (unit.value(CYCLES)[0] > 0 && cycles != unit.value(CYCLES)[0].toInt()) unit.set(CYCLES, byteArrayOf(cycles.toByte()))
        if (left <= 0) unit.set(C.HYPERICEX_CURRENT_STATE_UUID, byteArrayOf(ValmevoXState.STANDBY.value.toByte()))
    }

    override fun charger(unit: Peripheral, plugged: Boolean) =
        unit.set(C.HYPERICEX_CHARGER_INFORMATION_UUID, byteArrayOf(if (plugged) 1 else 0))

    override fun error(unit: Peripheral, code: Int) = unit.set(C.HYPERICEX_ERROR_UUID, le(code, 2))
}
