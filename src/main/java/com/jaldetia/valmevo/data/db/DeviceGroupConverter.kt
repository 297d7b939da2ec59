/*
 * Turns int and string lists into comma-joined text and back. For example, [3, 7] is stored as
 * "3,7", and reading "3,,7" still yields [3, 7] because empty pieces are skipped.
 */
package com.jaldetia.valmevo.data.db

import androidx.room.TypeConverter

object DeviceGroupConverter {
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
    fun stringToStringList(data: String): List<String> {
        // A string element containing a comma comes back as two elements, and an empty element is
        // lost.
        return data.split(",").filter {it.isNotEmpty()}
    }

    @TypeConverter
    @JvmStatic
    fun stringListToString(data: List<String>): String {
        return data.joinToString(",")
    }
}
