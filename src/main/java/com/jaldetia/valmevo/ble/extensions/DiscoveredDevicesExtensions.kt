/*
 * Turns a BLE scan result into a DiscoveredBleDevice by matching it against a list of known Device
 * entries, considering only entries with a non-null btName. recognizeDevice picks a path from the
 * manufacturer data in the scan record. Valmevo records are matched by the model number in their
 * first data byte, or else by a Hypervolt name derived from the advertised Bluetooth name. Nordic
 * records are matched by a model number taken from a Normatec name or from the Nordic data.
 */
package com.jaldetia.valmevo.ble.extensions

import com.valmevo.ble.util.BleDeviceType
import com.valmevo.ble.util.Manufacturer
import com.jaldetia.valmevo.ble.model.BleDeviceName
import com.jaldetia.valmevo.ble.model.DiscoveredBleDevice
import com.jaldetia.valmevo.data.model.Device
import com.jaldetia.valmevo.network.models.DeviceSubmodel
import no.nordicsemi.android.support.v18.scanner.ScanRecord
import no.nordicsemi.android.support.v18.scanner.ScanResult
import timber.log.Timber

/**
 * All of these name constants except the fallback name are matched as case-insensitive substrings
 * of the advertised name.
 */
private const val DEVICE_NAME_NORMATEC = "normatec"
private const val DEVICE_NAME_NORMATEC_PULSE = "normatec pulse"
private const val DEVICE_NAME_NORMATEC_PRO = "pro"
/**
 * Used when the advertised name is null; it contains none of the matched substrings, so it leads
 * to the plain Hypervolt name or to null.
 */
private const val DEVICE_NAME_UNKNOWN = "Unknown"
private const val DEVICE_NAME_HYPERVOLT_PLUS = "hypervolt+"
private const val DEVICE_NAME_HYPERVOLT_PLUS_ALTERNATIVE = "hypervolt plus"

/**
 * Returns null when neither Valmevo nor Nordic data is present or no entry in deviceList matches.
 */
fun ScanResult.recognizeDevice(deviceList: List<Device>?) : DiscoveredBleDevice?{
    val manufacturer = scanRecord?.getManufacturer()
    return when(manufacturer){
        Manufacturer.VALMEVO -> recognizeValmevoDevice(deviceList)
        Manufacturer.NORDIC -> recognizeNordicDevice(deviceList)
        null -> null
    }
}

private fun ScanResult.recognizeValmevoDevice(deviceList: List<Device>?) : DiscoveredBleDevice? {
    val data = scanRecord ?: return null
    val modelNumber = data.getModelNumber(Manufacturer.VALMEVO)

    Timber.d("model number:$modelNumber")
    // Devices that advertise a model number above 1 are matched by that number
    if (modelNumber != null && modelNumber > 1) {
        // A known model number with no matching entry ends recognition here rather than trying the
        // name fallback.
        val device = deviceList.findDeviceByModelNumber(modelNumber) ?: return null
        val mData = data.getManufacturerData(Manufacturer.VALMEVO)
        // Only entries whose deviceType is NORMATEC_3 get a submodel; all others get null.
        val submodel = getSubModel(device.deviceType, mData)
        Timber.d("submodel:$submodel")
        return DiscoveredBleDevice(
            device = this.device,
            name = device.name,
            mac = this.device.address,
            type = BleDeviceType.fromModelNumber(device.modelNumber),
            signalStrength = this.rssi,
            subModel = submodel,
            imageUrl = device.imageUrl,
            deviceId = device.id,
            modelNumber = modelNumber
        )
    }
    // Otherwise fall back to the first generation Hypervolts, recognized by their Bluetooth name
    val recognizedBle = (this.device.name ?: DEVICE_NAME_UNKNOWN).recognizeFirstGenerationHypervolts()
    val device = deviceList.findDeviceByBtName(recognizedBle) ?: return null
    // This runs on the canonical name, not the advertised one, so it returns 2 only if that
    // canonical value itself contains one of the plus substrings.
    val modelNum = recognizedBle.getFirstGenModelNumber()
    return DiscoveredBleDevice(
        device = this.device,
        name = device.name,
        mac = this.device.address,
        type = BleDeviceType.fromModelNumber(device.modelNumber),
        signalStrength = this.rssi,
        subModel = null,
        imageUrl = device.imageUrl,
        deviceId = device.id,
        modelNumber = modelNum
    )
}

private fun ScanResult.recognizeNordicDevice(deviceList: List<Device>?) : DiscoveredBleDevice? {
    var recognizedBle = (device.name ?: DEVICE_NAME_UNKNOWN).recognizeSecondGenerationNormatecs()
    val modelNumber =
        if (recognizedBle.equals(BleDeviceName.NORMATEC_PRO.value, ignoreCase = false)) {
            BleDeviceType.NORMATEC_2_PRO.modelNumber
        }else if (recognizedBle.equals(BleDeviceName.NORMATEC.value, ignoreCase = false)) {
            BleDeviceType.NORMATEC_2.modelNumber
        }else{
            scanRecord?.getModelNumber(Manufacturer.NORDIC)
        }
    val device = deviceList.findDeviceByModelNumber(modelNumber)?: return null
    Timber.d("found device:$device")
    // The type comes from the inferred number, and modelNumber comes from the matched entry; the
    // two are equal because the lookup required it.
    val deviceType= BleDeviceType.fromModelNumber(modelNumber)
    return DiscoveredBleDevice(
        device = this.device,
        name = device.name,
        mac = this.device.address,
        type = deviceType,
        signalStrength = this.rssi,
        subModel = null,
        imageUrl = device.imageUrl,
        deviceId = device.id,
        modelNumber = device.modelNumber
    )
}

/**
 * A null list or a null model number yields null, because no element can satisfy the predicate.
 */
private fun List<Device>?.findDeviceByModelNumber(modelNumber: Int?): Device? {
    return this
        ?.filter { it.btName != null }
        ?.firstOrNull { d -> modelNumber != null && d.modelNumber == modelNumber }
}

private fun List<Device>?.findDeviceByBtName(name: String): Device? {
    return this?.filter { it.btName != null }
        ?.firstOrNull {
        it.btName.equals(name, ignoreCase = true)
    }
}

private fun getSubModel(deviceType: BleDeviceType?, manufacturerData: ByteArray?): DeviceSubmodel? {
    if (deviceType != BleDeviceType.NORMATEC_3) return null
    // Byte 7 is read as a signed value, so bytes above 127 become negative, and a shorter array
    // passes null to getByValue.
    return DeviceSubmodel.getByValue(manufacturerData?.getOrNull(7)?.toInt())
}

/**
 * Valmevo data is checked first, so a record carrying both manufacturers' data is treated as
 * Valmevo.
 */
private fun ScanRecord.getManufacturer(): Manufacturer? = when {
    getManufacturerData(Manufacturer.VALMEVO) != null -> Manufacturer.VALMEVO
    getManufacturerData(Manufacturer.NORDIC) != null -> Manufacturer.NORDIC
    else -> null
}

private fun ScanRecord.getManufacturerData(manufacturer: Manufacturer): ByteArray? = manufacturerSpecificData?.get(manufacturer.id)

private fun ScanRecord.getModelNumber(manufacturer: Manufacturer): Int? {
    // An empty array is treated the same as missing data, so get(0) cannot go out of range.
    val data = getManufacturerData(manufacturer)?.takeIf { it.isNotEmpty() }

    // Byte.toInt keeps the sign: for example, the byte 0xC8 becomes -56, which fails the
    // greater-than-1 check in recognizeValmevoDevice.
    return data?.get(0)?.toInt()
}

private fun String.getFirstGenModelNumber(): Int {
    return if (
        trim().contains(DEVICE_NAME_HYPERVOLT_PLUS, true) ||
        trim().contains(DEVICE_NAME_HYPERVOLT_PLUS_ALTERNATIVE, true)
        ) 2 else 1
}

private fun String.recognizeFirstGenerationHypervolts(): String {
    return if (trim().contains(DEVICE_NAME_HYPERVOLT_PLUS, true) ||
        trim().contains(DEVICE_NAME_HYPERVOLT_PLUS_ALTERNATIVE, true)) {
        BleDeviceName.HYPERVOLT_PLUS.value
    } else {
        BleDeviceName.HYPERVOLT.value
    }
}

private fun String.recognizeSecondGenerationNormatecs(): String? {
    return when {
        // Pulse is checked first because every "normatec pulse" name also contains "normatec". A
        // name like "Normatec Pulse Pro" therefore maps to NORMATEC, not NORMATEC_PRO.
        contains(DEVICE_NAME_NORMATEC_PULSE, true) -> BleDeviceName.NORMATEC.value
        contains(DEVICE_NAME_NORMATEC, true) && contains(DEVICE_NAME_NORMATEC_PRO, true) -> BleDeviceName.NORMATEC_PRO.value
        else -> null
    }
}
