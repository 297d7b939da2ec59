package com.valmevo.ble.device_managers.valmevoX.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BleValmevoXDeviceCurrentTemperatureOfModules(
    val module0CT: Int?,
    val module1CT: Int?,
    val module2CT: Int?,
    val module3CT: Int?,
    val module4CT: Int?,
) : Parcelable {

    fun toDebugString() =
        "0: ${module0CT} 1: ${module1CT} 2: ${module2CT} 3: ${module3CT} 4: ${module4CT}"

    /**
     * Throws if any reading is null. Example: 100, 110, 120, 130 and 140 sum to 600, giving 12.0.
     */
    val average: Float
        get() = (module0CT!! + module1CT!! + module2CT!! + module3CT!! + module4CT!!) / 5.0f / 10
}
