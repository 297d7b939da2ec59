package stubs.bledevice

import com.valmevo.ble.device_managers.venom2.BleVenom2State
import com.valmevo.ble.device_managers.venom2.Venom2Characteristics as V
import com.valmevo.ble.device_managers.venom_go.BleVenomState
import com.valmevo.ble.device_managers.venom_go.VenomGoCharacteristics as G
import com.valmevo.ble.device_managers.venom_go.VenomGoConfiguration
import com.valmevo.ble.util.BleDeviceType
import com.valmevo.ble.util.Manufacturer
import java.util.UUID

/**
 * Device stand-in (stubs/ble-device): the heat and vibration families' table, from
 * Venom2Characteristics, VenomGoCharacteristics, Venom2DeviceManagerImplementation and
 * VenomGoDeviceManagerImplementation. The app writes the heat level, the vibration setting, the
 * remaining time (int16 LE), the state and 00 to clear an error; the unit takes each value and
 * reports it back, counts the time down once a second while running and goes idle at 0. Errors:
 * 1 low battery, 2 and 3 temperature sensor, 4 unknown. Venom 2 reports a cleared error (its
 * binder raises the dialog again on every report until the error reads 0); Venom Go keeps the
 * clear quiet (its binder closes the dialog on the first report of no error). A unit starts idle with the settings of
 * the app's VenomGoConfiguration (heat 1, steady vibration) and the time the binder takes as a
 * fresh routine (Venom 2: 900 s; Venom Go: 600 s).
 */
open class Venom(
    name: String, modelNumber: Int, private val time: Int,
    private val state: UUID, private val timeUuid: UUID, private val heat: UUID, private val vibration: UUID, private val errorUuid: UUID,
    private val idle: Int, private val running: Int, private val charging: Int?, private val more: List<UUID>,
    private val reportsClearedError: Boolean,
) : Family(name, Manufacturer.VALMEVO.id, modelNumber) {

    override fun initialValues(unit: Peripheral): Map<UUID, ByteArray> = common(unit, "1.0.0") + more.associateWith { ByteArray(1) } + mapOf(
        state to byteArrayOf(idle.toByte()), timeUuid to le(time, 2), errorUuid to byteArrayOf(0),
        heat to byteArrayOf(VenomGoConfiguration().heatLevel.toByte()), vibration to byteArrayOf(VenomGoConfiguration().vibrationSetting.value.toByte()),
    )

    override fun onWrite(unit: Peripheral, uuid: UUID, value: ByteArray) {
        if (uuid in setOf(state, timeUuid, heat, vibration, errorUuid)) unit.set(uuid, value, uuid != errorUuid || reportsClearedError)
    }

    override fun tick(unit: Peripheral) = countDown(unit, state, running, timeUuid, 2, idle)

    /** Venom 2 reports the charger as its state (3 charging); Venom Go has nothing the app reads for it. */
    override fun charger(unit: Peripheral, plugged: Boolean) {
        charging?.let { unit.set(state, byteArrayOf((if (plugged) it else idle).toByte())) }
    }

    override fun error(unit: Peripheral, code: Int) = unit.set(errorUuid, byteArrayOf(code.toByte()))
}

object Venom2 : Venom("Venom 2", BleDeviceType.VENOM_2.modelNumber, 900,
    V.CURRENT_STATE_UUID, V.REMAINING_TIME_UUID, V.TEMPERATURE_SETTINGS_UUID, V.VIBRATION_SETTINGS_UUID, V.ERROR_UUID,
    BleVenom2State.IDLING.value, BleVenom2State.RUNNING.value, BleVenom2State.CHARGING.value, emptyList(), reportsClearedError = true)

/** Venom Go: two units (a pair of pads), each connected and written by the app on its own. */
object VenomGo : Venom("Venom Go", BleDeviceType.VENOM_GO.modelNumber, VenomGoConfiguration().duration,
    G.VENOM_GO_STATE_UUID, G.VENOM_GO_TIME_UUID, G.VENOM_GO_HEAT_LEVEL_UUID, G.VENOM_GO_VIBRATION_LEVEL_UUID, G.VENOM_GO_ERROR_UUID,
    BleVenomState.IDLING.value, BleVenomState.RUNNING.value, null, listOf(G.VENOM_GO_PAD_INFO_UUID, G.VENOM_GO_PAD_TEMPERATURE_UUID), reportsClearedError = false)
