/*
 * Builds the paired-devices list: paired entries sorted by device id then mac, followed by scanned
 * devices not yet paired, strongest signal first. Each entry is matched against the device
 * catalogue and scan results, then turned into a DeviceItem by one of two mappers.
 */
package com.jaldetia.valmevo.ui.main.profile.paired_devices

import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ble.extensions.btLap
import com.jaldetia.valmevo.ble.extensions.signalIconResourceId
import com.jaldetia.valmevo.ble.model.BleScannedDevice
import com.jaldetia.valmevo.data.model.Device
import com.jaldetia.valmevo.data.model.PairedDevice

/**
 * All paired items come before any unpaired scanned items in the returned list.
 */
fun toAdapterItems(
    allDevices: List<Device>,
    pairedDevices: List<PairedDevice>,
    scannedDevices: List<BleScannedDevice>
): List<DeviceItem> {

    return mutableListOf<DeviceItem>().apply {

        addAll(mapMyDevices(allDevices, scannedDevices, pairedDevices))

        addAll(mapOtherDevices(allDevices, scannedDevices, pairedDevices))
    }

}

/**
 * Catalogue match is by id, and scan match compares the scanned btLap with the paired mac. The
 * first hit wins, and no hit gives null.
 */
private fun mapMyDevices(
    allDevices: List<Device>,
    scannedDevices: List<BleScannedDevice>,
    pairedDevices: List<PairedDevice>
) = pairedDevices
    .sortedWith(compareBy({ it.deviceId }, { it.mac }))
    .map { paired ->
        mapMyDevicesToItem(
            device = allDevices.firstOrNull { it.id == paired.deviceId },
            scannedDevice = scannedDevices.firstOrNull { it.device.btLap == paired.mac },
            pairedDevice = paired
        )
    }


private fun mapOtherDevices(
    allDevices: List<Device>,
    scannedDevices: List<BleScannedDevice>,
    pairedDevices: List<PairedDevice>
): List<DeviceItem> {

    // With no scan results there is nothing to add after the paired items.
    if (scannedDevices.isEmpty()) return emptyList()

    // Drops scanned devices whose btLap equals a non-null paired mac, then sorts by signal in
    // descending order. The catalogue match here uses model number, not id.
    return scannedDevices

        .filterNot { scanned -> (pairedDevices.mapNotNull { it.mac }.toHashSet()).contains(scanned.device.btLap) }
        // strongest signal first
        .sortedWith { o1, o2 -> compareValues(o2.signalStrength.signal, o1.signalStrength.signal) }
        .map { scannedDevice ->
            mapOthersDevicesToItem(
                device = allDevices.firstOrNull { it.modelNumber == scannedDevice.device.type.modelNumber },
                scannedDevice = scannedDevice
            )
        }

}

/**
 * A paired device missing from the scan still appears, with signal 0 and the zero-signal icon. A
 * null mac becomes an empty string.
 */
private fun mapMyDevicesToItem(
    device: Device?,
    scannedDevice: BleScannedDevice?,
    pairedDevice: PairedDevice
) = DeviceItem(
    deviceId = device?.id,
    src = device?.imageUrl,
    name = "${device?.name} ${pairedDevice.mac}",
    mac = pairedDevice.mac ?: "",
    signal = scannedDevice?.signalStrength?.signal ?: 0,
    isSwipeEnabled = true,
    isPaired = true,
    pairedIconId = R.drawable.ic_list_check,
    signalIconId = scannedDevice?.signalIconResourceId ?: R.drawable.ic_bt_signal0
)

/**
 * Unpaired items cannot be swiped and show the add icon.
 */
private fun mapOthersDevicesToItem(device: Device?, scannedDevice: BleScannedDevice) = DeviceItem(
    deviceId = device?.id,
    src = device?.imageUrl,
    name = "${device?.name} ${scannedDevice.device.btLap}",
    mac = scannedDevice.device.btLap,
    signal = scannedDevice.signalStrength.signal,
    isSwipeEnabled = false,
    isPaired = false,
    pairedIconId = R.drawable.ic_list_add,
    signalIconId = scannedDevice.signalIconResourceId
)
