package stubs.bledevice

import com.valmevo.ble.device_managers.venom2.Venom2Characteristics as C
import java.util.UUID

/**
 * Device stand-in (stubs/ble-device): the table of one device family for [Peripheral], read from
 * the app's own code (its *Characteristics UUIDs, the values its device managers write and parse,
 * the model numbers of BleDeviceType and the company ids of Manufacturer). A device isn't rebuilt:
 * each table holds what the app reads and how a unit answers what the app writes.
 */
abstract class Family(val name: String, val company: Int, val modelNumber: Int) {
    /** Bytes after the model number in the advertised manufacturer data. */
    open val advertisedExtra = byteArrayOf()

    /** Characteristics the partner unit takes over from the controller once paired. */
    open val mirrored: Set<UUID> = emptySet()

    /** Every characteristic of the unit with the value it starts with. */
    abstract fun initialValues(unit: Peripheral): Map<UUID, ByteArray>

    /** The app wrote [value]: the unit takes it and reports its new state. */
    abstract fun onWrite(unit: Peripheral, uuid: UUID, value: ByteArray)

    /** Once a second while connected. */
    abstract fun tick(unit: Peripheral)

    /** While [state] reads [running]: [time] ([size] bytes, little-endian) loses a second, and at 0 the state becomes [done]. */
    protected fun countDown(unit: Peripheral, state: UUID, running: Int, time: UUID, size: Int, done: Int) {
        if (unit.value(state)[0].toInt() != running) return
        val left = maxOf(leInt(unit.value(time)) - 1, 0)
        unit.set(time, le(left, size))
        if (left == 0) unit.set(state, byteArrayOf(done.toByte()))
    }

    open fun paired(unit: Peripheral) = false

    /** The unit's own button sets a level (`device level <n>`). */
    open fun level(unit: Peripheral, level: Int): Unit = error("$name has no level button")

    /** The firmware version the unit reports (`device <family> firmware <version>`). */
    fun firmware(unit: Peripheral, version: String) = unit.set(C.FIRMWARE_REV_UUID, version.toByteArray())

    fun battery(unit: Peripheral, percent: Int) = unit.set(C.BATTERY_LEVEL_UUID, byteArrayOf(percent.toByte()))

    abstract fun charger(unit: Peripheral, plugged: Boolean)

    abstract fun error(unit: Peripheral, code: Int)

    companion object {
        /** The families by the name `device <family>` takes. */
        val all: Map<String, Family> by lazy { listOf(ValmevoX, Hypervolt, Normatec2, Normatec3, NormatecElite, Venom2, VenomGo, NormatecGo).associateBy { it.name.lowercase().replace(" ", "") } }

        /** Device information, battery, pairing password and DFU, as every family has them (Venom2Characteristics names them all). */
        fun common(unit: Peripheral, firmware: String) = mapOf(
            C.BATTERY_LEVEL_UUID to byteArrayOf(80),
            C.FIRMWARE_REV_UUID to firmware.toByteArray(),
            C.SERIAL_NUM_UUID to unit.mac.replace(":", "").toByteArray(),
            C.HARDWARE_REV_UUID to "1.0".toByteArray(),
            C.SOFTWARE_REV_UUID to firmware.toByteArray(),
            C.SECURE_UUID to ByteArray(16),
            C.DFU_UUID to byteArrayOf(0),
        )

        fun le(value: Int, size: Int) = ByteArray(size) { (value shr (8 * it)).toByte() }

        fun leInt(value: ByteArray) = value.foldIndexed(0) { i, acc, b -> acc or ((b.toInt() and 0xFF) shl (8 * i)) }
    }
}
