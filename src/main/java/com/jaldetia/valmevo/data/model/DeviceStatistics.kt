/*
 * Keeps a device number with its usage time as a Room row keyed by device, as JSON with keys
 * device and usage_time, and as a Parcelable.
 */
package com.jaldetia.valmevo.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Entity
@JsonClass(generateAdapter = true)
data class DeviceStatistics(
    @PrimaryKey
    @Json(name = "device")
    val device: Int,
    @Json(name = "usage_time")
    val usageTime: Double
) : Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeviceStatistics> {
            override fun createFromParcel(parcel: Parcel): DeviceStatistics {
                // Reads the int and then the double, the same order writeToParcel writes them, so
                // changing only one of the two orders would misread the parcel.
                return DeviceStatistics(
                    parcel.readInt(),
                    parcel.readDouble()
                )
            }

            override fun newArray(size: Int): Array<DeviceStatistics?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(device)
        dest.writeDouble(usageTime)
    }
}
