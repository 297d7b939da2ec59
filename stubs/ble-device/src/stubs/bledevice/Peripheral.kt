package stubs.bledevice

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.valmevo.ble.device_managers.venom2.Venom2Characteristics
import java.util.UUID
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothGatt
import org.robolectric.util.ReflectionHelpers

/**
 * Device stand-in (stubs/ble-device): a plain Bluetooth LE peripheral in place of a real device,
 * which can't be had here. It sits under Android's GATT client and LE scanner (Robolectric's
 * shadows), so the app's Bluetooth code and Nordic's library run unchanged above it. It advertises
 * manufacturer data [model number] under the family's company id while no app holds its link, offers one GATT service holding
 * the family's characteristics (read, write, notify, a CCCD each), keeps their values, hands each
 * write to the family's table ([Family]), notifies subscribed characteristics when a value changes
 * and as the app subscribes, and ticks once a second while connected. After a DFU enable it comes
 * back as its bootloader at the next address. A partner unit (two-unit families) gets the writes the
 * family mirrors once the units are paired.
 */
class Peripheral(private val app: Application, val family: Family, val mac: String, private val label: String) {
    private val handler = Handler(Looper.getMainLooper())
    private val service = BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY)
    private val device = adapter(app).getRemoteDevice(mac)
    private var gatt: BluetoothGatt? = null
    private var appCallback: BluetoothGattCallback? = null
    private var advertisement: ScanResult? = null
    var partner: Peripheral? = null
    private var inBootloader = false

    /** Every value written by the app, as "uuid: bytes", in order. */
    val written = mutableListOf<String>()

    /** What the unit itself last held of each value. */
    private val reported = mutableMapOf<UUID, ByteArray>()

    init {
        family.initialValues(this).forEach { (uuid, value) ->
            val characteristic = BluetoothGattCharacteristic(uuid, PROPERTY_READ or PROPERTY_WRITE or PROPERTY_WRITE_NO_RESPONSE or PROPERTY_NOTIFY, PERMISSIONS)
            characteristic.addDescriptor(BluetoothGattDescriptor(CCCD, PERMISSIONS))
            characteristic.value = value
            reported[uuid] = value
            service.addCharacteristic(characteristic)
        }
        shadowOf(device).setName(family.name)
        shadowOf(device).setGattConnectionInterceptor(::accept)
    }

    /** Starts advertising: scans started from now on, and running ones, see it, the running ones once a second while it lasts. */
    fun advertise() {
        val data = byteArrayOf(family.modelNumber.toByte()) + family.advertisedExtra
        val name = family.name.toByteArray()
        advertise(device, byteArrayOf(2, 0x01, 0x06, (data.size + 3).toByte(), 0xFF.toByte(), family.company.toByte(), (family.company shr 8).toByte()) +
            data + byteArrayOf((name.size + 1).toByte(), 0x09) + name)
    }

    /**
     * The app wrote the DFU enable (FEE1) and let the unit go: it restarts as Nordic's DFU bootloader, which
     * advertises its service (FE59) as DfuTarg at the next address (the last octet + 1, FF wrapping to 00), where the app looks for it.
     * The transfer is the bootloader's; the stand-in doesn't answer it.
     */
    private fun bootloader() {
        val next = mac.substringBeforeLast(':') + ":%02X".format((mac.substringAfterLast(':').toInt(16) + 1) and 0xFF)
        advertise(adapter(app).getRemoteDevice(next), byteArrayOf(2, 0x01, 0x06, 3, 0x03, 0x59, 0xFE.toByte(), 8, 0x09) + "DfuTarg".toByteArray())
    }

    private fun advertise(from: BluetoothDevice, bytes: ByteArray) {
        val record = ReflectionHelpers.callStaticMethod<ScanRecord>(ScanRecord::class.java, "parseFromBytes", ReflectionHelpers.ClassParameter.from(ByteArray::class.java, bytes))
        val result = ScanResult(from, record, -45, SystemClock.elapsedRealtimeNanos())
        advertisement = result
        val scanner = shadowOf(adapter(app).bluetoothLeScanner)
        scanner.addScanResult(result)
        handler.removeCallbacks(beacon)
        beacon.run()
    }

    /** The advertisement reaching the running scans, as a unit repeats it until it stops advertising. */
    private val beacon = object : Runnable {
        override fun run() {
            val result = advertisement ?: return
            if (result !in advertised()) return
            shadowOf(adapter(app).bluetoothLeScanner).scanCallbacks.forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) }
            handler.postDelayed(this, 1000)
        }
    }

    /** Stops advertising (switched off, or connected: the unit takes one link at a time). */
    private fun silent() {
        advertised().remove(advertisement)
    }

    /** The advertisements the scanner replays to each scan it starts. */
    private fun advertised() = ReflectionHelpers.getField<MutableSet<ScanResult>>(shadowOf(adapter(app).bluetoothLeScanner), "scanResults")

    /** Switched off: the link drops (status 8, supervision timeout) and advertising stops. */
    fun off() {
        silent()
        handler.removeCallbacksAndMessages(null)
        val link = gatt
        gatt = null
        if (link != null) shadowOf(device).simulateGattConnectionChange(8, BluetoothProfile.STATE_DISCONNECTED)
    }

    fun value(uuid: UUID): ByteArray = service.getCharacteristic(uuid).value

    /** The value the unit itself last held: by the time it sees a write, the app's value has replaced it on the shared characteristic. */
    fun reported(uuid: UUID): ByteArray = reported.getValue(uuid)

    /** Stores a value and notifies it when the app subscribed to the characteristic (and [notify]). */
    fun set(uuid: UUID, value: ByteArray, notify: Boolean = true) {
        val characteristic = service.getCharacteristic(uuid)
        characteristic.value = value
        reported[uuid] = value
        val subscribed = notify && characteristic.getDescriptor(CCCD).value?.firstOrNull() == 1.toByte()
        val connected = gatt ?: return
        if (subscribed) appCallback?.onCharacteristicChanged(connected, characteristic, value)
    }

    /** The app connects: the GATT database is discoverable, the link comes up and advertising stops. */
    private fun accept(newGatt: BluetoothGatt) {
        gatt = newGatt
        silent()
        val shadowGatt = Shadow.extract<ShadowBluetoothGatt>(newGatt)
        shadowGatt.addDiscoverableService(service)
        service.characteristics.forEach { shadowGatt.allowCharacteristicNotification(it) }
        val callback = shadowGatt.gattCallback
        appCallback = callback
        shadowGatt.gattCallback = Forwarding(callback)
        handler.post { newGatt.connect() }
        handler.postDelayed(::tick, 1000)
    }

    private fun tick() {
        if (gatt == null) return
        family.tick(this)
        handler.postDelayed(::tick, 1000)
    }

    private fun received(uuid: UUID, value: ByteArray) {
        val line = "$uuid: ${value.joinToString(" ") { "%02X".format(it) }}"
        written += line
        println("($label $mac got $line)")
        if (uuid == Venom2Characteristics.DFU_UUID) inBootloader = true
        family.onWrite(this, uuid, value)
        partner?.takeIf { uuid in family.mirrored && family.paired(this) }?.let { it.family.onWrite(it, uuid, value) }
    }

    /** The app's callback, seeing each written value once the write completed. */
    private inner class Forwarding(private val to: BluetoothGattCallback) : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            // the app let the unit go: it advertises again (as its bootloader after a DFU enable)
            if (newState == BluetoothProfile.STATE_DISCONNECTED && this@Peripheral.gatt === gatt) (if (inBootloader) bootloader() else advertise()).also { this@Peripheral.gatt = null }
            to.onConnectionStateChange(gatt, status, newState)
        }
        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = to.onServicesDiscovered(gatt, status)
        override fun onCharacteristicRead(gatt: BluetoothGatt, c: BluetoothGattCharacteristic, value: ByteArray, status: Int) = to.onCharacteristicRead(gatt, c, value, status)
        override fun onCharacteristicChanged(gatt: BluetoothGatt, c: BluetoothGattCharacteristic, value: ByteArray) = to.onCharacteristicChanged(gatt, c, value)
        override fun onDescriptorWrite(gatt: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) {
            to.onDescriptorWrite(gatt, d, status)
            // subscribed: the unit sends its current value (the app's managers listen before they subscribe, for it)
            if (d.value?.firstOrNull() == 1.toByte()) handler.post { set(d.characteristic.uuid, reported(d.characteristic.uuid)) }
        }
        override fun onDescriptorRead(gatt: BluetoothGatt, d: BluetoothGattDescriptor, status: Int, value: ByteArray) = to.onDescriptorRead(gatt, d, status, value)
        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) = to.onMtuChanged(gatt, mtu, status)
        override fun onPhyUpdate(gatt: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) = to.onPhyUpdate(gatt, txPhy, rxPhy, status)
        override fun onPhyRead(gatt: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) = to.onPhyRead(gatt, txPhy, rxPhy, status)
        override fun onReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) = to.onReadRemoteRssi(gatt, rssi, status)
        override fun onReliableWriteCompleted(gatt: BluetoothGatt, status: Int) = to.onReliableWriteCompleted(gatt, status)
        override fun onCharacteristicWrite(gatt: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
            val value = c.value.copyOf()
            to.onCharacteristicWrite(gatt, c, status)
            handler.post { received(c.uuid, value) }
        }
    }

    companion object {
        private const val PERMISSIONS = BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE
        val CCCD: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

        /** The phone's Bluetooth is on and the app may use it. */
        fun adapter(app: Application): BluetoothAdapter {
            shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
            return BluetoothAdapter.getDefaultAdapter().also { shadowOf(it).setEnabled(true) }
        }

        /**
         * [units] peripherals of the family, the first the controller; two are each other's partner.
         * Each unit's address starts with its own octet and its family's model number, so the app's
         * pairing record of one unit (the first three octets) matches no other unit of any family.
         */
        fun units(app: Application, family: Family, units: Int, first: Int): List<Peripheral> {
            val list = (0 until units).map { Peripheral(app, family, "%02X:FF:%02X:EE:%02X:%02X".format(0xC0 + first + it, family.modelNumber, first + it, 0x10 + it), "${family.name} ${it + 1}") }
            if (list.size == 2) {
                list[0].partner = list[1]
                list[1].partner = list[0]
            }
            list.forEach { it.advertise() }
            return list
        }
    }
}
