/*
 * Holds five module temperature readings and decodes them from device data, either as five 12-bit
 * fields from a byte array or five 3-bit fields from an integer; helpers clamp and step a
 * displayed temperature toward a target.
 */
package com.valmevo.ble.device_managers.valmevoX.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.valmevo.ble.util.toInt
import kotlin.math.max
import kotlin.math.min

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
     * Needs all five readings non-null or throws; readings 200, 210, 220, 230, 240 sum to 1100,
     * giving 22.0.
     */
    val average: Float
        get() = (module0CT!! + module1CT!! + module2CT!! + module3CT!! + module4CT!!) / 5.0f / 10
}

fun clamp(lowerBound: Float, upperBound: Float, value: Float): Float {
    return min(upperBound, max(lowerBound, value))
}

/**
 * Used to interpolate temperature: moves from the last temperature toward the desired one
 * by a tenth of the difference, with the difference clamped to [-10, 10].
 */
fun interpolateTemp(desiredTemperature: Float, lastTemperature: Float): Float {
    // Desired 30 with last 20 steps to 21; desired 50 is clamped to a difference of 10 and also
    // gives 21.
    val tempDiff = desiredTemperature - lastTemperature
    val tempChange = clamp(-10.0f, 10.0f, tempDiff)
    return lastTemperature + (tempChange / 10)
}

/**
 * Unpacks five 12 bit module temperatures from the first 8 bytes of the value.
 */
fun valmevoXDataToTemperature(value: ByteArray): BleValmevoXDeviceCurrentTemperatureOfModules {
    // Needs at least 8 bytes; the two-byte windows overlap at bytes 1 and 4, alternating between
    // the low twelve bits and the high twelve bits shifted down.
    val region1 = value.copyOfRange(0, 2).toInt()!! and 0x0FFF
    val region2 = (value.copyOfRange(1, 3).toInt()!! and 0xFFF0) shr 4
    val region3 = value.copyOfRange(3, 5).toInt()!! and 0x0FFF
    val region4 = (value.copyOfRange(4, 6).toInt()!! and 0xFFF0) shr 4
    val region5 = value.copyOfRange(6, 8).toInt()!! and 0x0FFF

    return BleValmevoXDeviceCurrentTemperatureOfModules(region1, region2, region3, region4, region5)
}


fun valmevoXDataToTemperature(value: Int): BleValmevoXDeviceCurrentTemperatureOfModules {
    // Value 0x0A gives 2 here and 1 for region1.
    val targetTemp = value and 0x0007        // 3 bits
    val region1 =   (value and 0x0038) shr 3 // 3 bits
    val region2 =   (value and 0x01c0) shr 6 // 3 bits
    val region3 =   (value and 0x0e00) shr 9 // 3 bits
    val region4 =   (value and 0x7000) shr 12 // 3 bits
    return BleValmevoXDeviceCurrentTemperatureOfModules(targetTemp, region1, region2, region3, region4)
}
