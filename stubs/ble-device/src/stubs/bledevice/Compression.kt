package stubs.bledevice

import com.valmevo.ble.device_managers.normatec.data.BleNormatecState
import com.valmevo.ble.device_managers.normatec.data.NtCharacteristics as N
import com.valmevo.ble.device_managers.normatec_elite.data.NormatecEliteCharacteristics as E
import com.valmevo.ble.util.BleDeviceType
import com.valmevo.ble.util.Manufacturer
import java.util.UUID

/**
 * Device stand-in (stubs/ble-device): the compression families' table, from NtCharacteristics,
 * NormatecEliteCharacteristics, NtDeviceManagerImpl and NormatecEliteDeviceManagerImplementation
 * (states 1 ready, 2 run, 3 pause, 4 finish, 5 quit; errors 1 air leak, 2 low battery; charger 0/1).
 * The unit takes each written setting and reports it back. The session time is a signed int32
 * (LE): Normatec 2 adds what the app writes to its set time, the others take it as the time; the
 * counter (the time left) counts down once a second in RUN and the unit finishes at 0, moving the
 * current zone on. READY or QUIT sets the counter back to the set time. Elite takes the app's error
 * reset (00) quietly: its binder shows the error's dialog and then resets the unit's error.
 */
open class Compression(
    name: String, modelNumber: Int, private val firmware: String,
    private val state: UUID, private val time: UUID, private val counter: UUID, private val level: UUID,
    private val zones: UUID, private val currentZone: UUID, private val errorUuid: UUID, private val chargerUuid: UUID?,
    private val settings: List<UUID>, private val timeIsAdded: Boolean = false, private val more: Map<UUID, ByteArray> = emptyMap(),
) : Family(name, Manufacturer.NORDIC.id, modelNumber) {

    override fun initialValues(unit: Peripheral): Map<UUID, ByteArray> = common(unit, firmware) +
        (settings + level + zones + currentZone).associateWith { byteArrayOf(1) } + listOfNotNull(chargerUuid, errorUuid).associateWith { byteArrayOf(0) } +
        mapOf(state to byteArrayOf(BleNormatecState.READY.value.toByte()), time to le(900, 4), counter to le(900, 4)) + more

    override fun onWrite(unit: Peripheral, uuid: UUID, value: ByteArray) {
        when (uuid) {
            time -> {
                val set = if (timeIsAdded) leInt(unit.value(time)) + leInt(value) else leInt(value)
                val left = if (timeIsAdded) leInt(unit.value(counter)) + leInt(value) else set
                unit.set(time, le(set, 4))
                if (counter != time) unit.set(counter, le(maxOf(left, 0), 4))
            }
            state -> {
                unit.set(state, value)
                if (value[0].toInt() in setOf(BleNormatecState.READY.value, BleNormatecState.QUIT.value) && counter != time)
                    unit.set(counter, unit.value(time))
            }
            errorUuid -> unit.set(uuid, value, notify = false)
            level, zones, in settings -> unit.set(uuid, value)
            else -> Unit
        }
    }

    override fun tick(unit: Peripheral) {
        if (unit.value(state)[0].toInt() != BleNormatecState.RUN.value) return
        val left = leInt(unit.value(counter)) - 1
        unit.set(counter, le(maxOf(left, 0), 4))
        if (counter != time && timeIsAdded.not()) unit.set(time, le(maxOf(left, 0), 4))
        unit.set(currentZone, byteArrayOf((unit.value(currentZone)[0] % maxOf(unit.value(zones)[0].toInt(), 1) + 1).toByte()))
        if (left <= 0) unit.set(state, byteArrayOf(BleNormatecState.FINISH.value.toByte()))
    }

    override fun charger(unit: Peripheral, plugged: Boolean) {
        chargerUuid?.let { unit.set(it, byteArrayOf(if (plugged) 1 else 0)) }
    }

    override fun error(unit: Peripheral, code: Int) = unit.set(errorUuid, byteArrayOf(code.toByte()))
}

/** Normatec 2: Nordic's company id with the model number (a name without "pulse" or "pro"), no password. */
object Normatec2 : Compression("Normatec 2", BleDeviceType.NORMATEC_2.modelNumber, "2.0.0",
    N.NORMATEC_STATE_UUID, N.NORMATEC_TIME_UUID, N.NORMATEC_COUNTER_UUID, N.NORMATEC_LEVEL_UUID, N.NORMATEC_ZONES_UUID,
    N.NORMATEC_CURRENT_ZONE_UUID, N.NORMATEC_ERROR_UUID, N.NORMATEC_CHARGER_STATE_UUID,
    listOf(N.NORMATEC_MODE_UUID, N.NORMATEC_ATTACHMENT_UUID, N.NORMATEC_BOOST_UUID), timeIsAdded = true)

/** Normatec 3: one characteristic for the time and the counter; firmware and MCU versions at the backend's (3.2.0, 1.4.0). */
object Normatec3 : Compression("Normatec 3", BleDeviceType.NORMATEC_3.modelNumber, "3.2.0",
    N.NORMATEC3_STATE_UUID, N.NORMATEC3_TIME_UUID, N.NORMATEC3_COUNTER_UUID, N.NORMATEC3_LEVEL_UUID, N.NORMATEC3_ZONES_UUID,
    N.NORMATEC3_CURRENT_ZONE_UUID, N.NORMATEC3_ERROR_UUID, N.NORMATEC3_CHARGER_STATE_UUID,
    listOf(N.NORMATEC3_ATTACHMENT_UUID, N.NORMATEC3_BOOST_UUID, N.NORMATEC3_CUSTOM_LEVEL_UUID),
    more = mapOf(N.SOFTWARE_REV_UUID to "1.4.0".toByteArray(), N.NORMATEC3_MCU_OTA_UUID to ByteArray(1), N.NORMATEC3_MCU_DATA_UUID to ByteArray(1)))

/** Normatec Elite: the time counts down itself, the rest time beside it; unpaired (8 zero bytes) until the app writes a partner. */
object NormatecElite : Compression("Normatec Elite", BleDeviceType.NORMATEC_ELITE.modelNumber, "1.2.0",
    E.NORMATEC_ELITE_STATE_UUID, E.NORMATEC_ELITE_TIME_UUID, E.NORMATEC_ELITE_REST_TIME_UUID, E.NORMATEC_ELITE_LEVEL_UUID,
    E.NORMATEC_ELITE_ZONES_UUID, E.NORMATEC_ELITE_CURRENT_ZONES_UUID, E.NORMATEC_ELITE_ERROR_UUID, null,
    listOf(E.NORMATEC_ELITE_ZONE_BOOST_UUID, E.NORMATEC_ELITE_CUSTOM_ZONES_UUID, E.NORMATEC_ELITE_RF_PAIRING_UUID),
    more = mapOf(E.NORMATEC_ELITE_RF_PAIRING_UUID to ByteArray(8)))
