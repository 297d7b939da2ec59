package stubs.bledevice

import com.valmevo.ble.device_managers.normatec_go.BleNormatecState
import com.valmevo.ble.device_managers.normatec_go.NormatecGoCharacteristics as G
import com.valmevo.ble.util.BleDeviceType
import com.valmevo.ble.util.Manufacturer
import java.util.UUID

/**
 * Device stand-in (stubs/ble-device): the Normatec Go table (two units, one per leg), from
 * NormatecGoCharacteristics, NormatecGoDeviceManagerImplementation and NormatecGoServiceBinder
 * (states 1 ready, 2 run, 3 pause, 4 finish, 5 quit; errors 1 air leak, 2 low battery). The unit
 * takes the written state, pressure level and session time (int32 LE) and reports them back; in
 * RUN the time counts down once a second and the unit finishes at 0. Writing 0 to the error
 * clears it quietly (the unit doesn't report the app's own reset back). The app writes the partner's address (6 bytes and 00 00) to the controller's RF
 * pairing characteristic (unpaired: 8 zero bytes); from then on both units know each other and
 * the partner follows the state, level and time written to the controller. The family has no
 * charger characteristic.
 */
object NormatecGo : Family("Normatec Go", Manufacturer.NORDIC.id, BleDeviceType.NORMATEC_GO.modelNumber) {
    override val mirrored = setOf(G.NORMATEC_GO_STATE_UUID, G.NORMATEC_GO_LEVEL_UUID, G.NORMATEC_GO_TIME_UUID)

    override fun initialValues(unit: Peripheral): Map<UUID, ByteArray> = common(unit, "1.0.0") + mapOf(
        G.NORMATEC_GO_STATE_UUID to byteArrayOf(BleNormatecState.READY.value.toByte()),
        G.NORMATEC_GO_TIME_UUID to le(900, 4),
        G.NORMATEC_GO_LEVEL_UUID to byteArrayOf(3),
        G.NORMATEC_GO_ERROR_UUID to byteArrayOf(0),
        G.NORMATEC_GO_RF_PAIRING_UUID to ByteArray(8),
    )

    override fun onWrite(unit: Peripheral, uuid: UUID, value: ByteArray) {
        when (uuid) {
            G.NORMATEC_GO_STATE_UUID, G.NORMATEC_GO_TIME_UUID, G.NORMATEC_GO_LEVEL_UUID -> unit.set(uuid, value)
            G.NORMATEC_GO_ERROR_UUID -> unit.set(uuid, value, notify = false)
            G.NORMATEC_GO_RF_PAIRING_UUID -> {
                unit.set(uuid, value)
                unit.partner?.set(uuid, unit.mac.split(":").map { it.toInt(16).toByte() }.toByteArray() + ByteArray(2))
            }
        }
    }

    override fun paired(unit: Peripheral) = unit.value(G.NORMATEC_GO_RF_PAIRING_UUID).any { it != 0.toByte() }

    override fun tick(unit: Peripheral) =
        countDown(unit, G.NORMATEC_GO_STATE_UUID, BleNormatecState.RUN.value, G.NORMATEC_GO_TIME_UUID, 4, BleNormatecState.FINISH.value)

    override fun charger(unit: Peripheral, plugged: Boolean) = Unit

    override fun error(unit: Peripheral, code: Int) = unit.set(G.NORMATEC_GO_ERROR_UUID, byteArrayOf(code.toByte()))
}
