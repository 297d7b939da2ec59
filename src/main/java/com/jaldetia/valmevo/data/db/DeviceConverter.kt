/*
 * Stores lists of ints or strings as comma-joined text and splits them back. Empty pieces are
 * dropped, so an empty column gives an empty list.
 */
package com.jaldetia.valmevo.data.db

import androidx.room.TypeConverter

object DeviceConverter {
    @TypeConverter
    @JvmStatic
    fun stringToIdList(data: String): List<Int> {
        return data.split(",").filter {it.isNotEmpty()}.map {
            // parseInt does not trim, so text such as "1, 2" throws NumberFormatException on the
            // leading space.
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
        return data.split(",").filter { it.isNotEmpty() }
    }

    @TypeConverter
    @JvmStatic
    fun stringListToString(data: List<String>): String {
        return data.joinToString(",")
    }
}
