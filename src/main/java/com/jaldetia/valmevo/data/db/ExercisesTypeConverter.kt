/*
 * Converts int id lists to and from comma-joined text, and reads a nullable session-type string
 * into BleValmevoXSessionType.
 */
package com.jaldetia.valmevo.data.db

import androidx.room.TypeConverter
import com.valmevo.ble.device_managers.valmevoX.data.BleValmevoXSessionType

object ExercisesTypeConverter {
    @TypeConverter
    @JvmStatic
    fun stringToIdList(data: String): List<Int> {
        return data.split(",").filter { it.isNotEmpty() }.map {
            Integer.parseInt(it)
        }
    }

    @TypeConverter
    @JvmStatic
    fun idListToString(data: List<Int>): String {
        return data.joinToString(",")
    }

    @TypeConverter
    @JvmStatic
    fun stringToValmevoSessionType(data: String?): BleValmevoXSessionType? {
        // A null column yields null without calling fromString. Any other text is handed to
        // fromString unchanged.
        if (data == null) {
            return null
        }
        return BleValmevoXSessionType.fromString(data)
    }
}
