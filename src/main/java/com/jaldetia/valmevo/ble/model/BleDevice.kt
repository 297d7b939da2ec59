/*
 * Parcelable record of a scanned device: its name, MAC, type, optional platform device, submodel,
 * model number and battery level. writeToParcel and the Parcel constructor must handle the same
 * fields in the same order. Each nullable field after the platform device is preceded by an int
 * flag, 0 when absent and 1 when present.
 */
package com.jaldetia.valmevo.ble.model

import android.bluetooth.BluetoothDevice
import android.os.Parcel
import android.os.Parcelable
import com.valmevo.ble.util.BleDeviceType
import com.jaldetia.valmevo.network.models.DeviceSubmodel

data class BleDevice(
    val name: String,
    val mac: String,
    val type: BleDeviceType,
    val bleDevice: BluetoothDevice? = null,
    val subModel: DeviceSubmodel? = null,
    val modelNumber: Int? = null,
    val batteryLevel: Int? = null
): Parcelable {
    /**
     * Reads fields in writeToParcel's order. Enums come back through valueOf on their stored name,
     * so renaming a constant breaks reading parcels written under the old name.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        BleDeviceType.valueOf(parcel.readString()!!),
        parcel.readParcelable<BluetoothDevice>(BleDevice::class.java.classLoader),
        if (parcel.readInt() == 0) null else DeviceSubmodel.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(mac)
        parcel.writeString(type.name)
        parcel.writeParcelable(bleDevice, flags)
        if (subModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(subModel.name)
        }
        // Example: a modelNumber of 7 writes 1 and then 7, while a null writes only 0.
        if (modelNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(modelNumber)
        }
        if (batteryLevel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(batteryLevel)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BleDevice> {
        override fun createFromParcel(parcel: Parcel): BleDevice {
            return BleDevice(parcel)
        }

        override fun newArray(size: Int): Array<BleDevice?> {
            return arrayOfNulls(size)
        }
    }
}
