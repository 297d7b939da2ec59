/*
 * Wraps a scanned Bluetooth device with its name, MAC, type, signal and optional catalog details,
 * and lets it travel as a Parcelable between Android components. writeToParcel and
 * createFromParcel must write and read the same fields in the same order. Each nullable integer or
 * enum is preceded by an int flag.
 */
package com.jaldetia.valmevo.ble.model

import android.bluetooth.BluetoothDevice
import android.os.Parcel
import android.os.Parcelable
import com.valmevo.ble.util.BleDeviceType
import com.jaldetia.valmevo.network.models.DeviceSubmodel

data class DiscoveredBleDevice(
    val device: BluetoothDevice,
    val name: String,
    val mac: String,
    val type: BleDeviceType,
    val signalStrength: Int,
    val subModel: DeviceSubmodel?,
    val imageUrl: String?,
    val deviceId: Int?,
    val modelNumber: Int?
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscoveredBleDevice> = object :
            Parcelable.Creator<DiscoveredBleDevice> {
            override fun createFromParcel(parcel: Parcel): DiscoveredBleDevice {
                // Arguments are read in the exact order writeToParcel wrote them. Each null check
                // consumes the 0/1 flag before the value, so dropping or reordering one shifts
                // every later field.
                return DiscoveredBleDevice(
                    parcel.readParcelable(DiscoveredBleDevice::class.java.classLoader)!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    BleDeviceType.valueOf(parcel.readString()!!),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else DeviceSubmodel.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<DiscoveredBleDevice?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(device, flags)
        dest.writeString(name)
        dest.writeString(mac)
        // Enums travel by name, so renaming a constant makes valueOf throw on a parcel written
        // under the old name.
        dest.writeString(type.name)
        dest.writeInt(signalStrength)
        if (subModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(subModel.name)
        }
        // imageUrl needs no flag because writeString stores null itself and readString returns it.
        dest.writeString(imageUrl)
        if (deviceId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(deviceId)
        }
        if (modelNumber == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(modelNumber)
        }
    }
}
