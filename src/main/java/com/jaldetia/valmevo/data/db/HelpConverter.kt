/*
 * Maps HelpType to its ordinal and back through getByValue, with nulls passing through, and stores
 * int lists as comma-joined text.
 */
package com.jaldetia.valmevo.data.db

import androidx.room.TypeConverter
import com.jaldetia.valmevo.data.model.HelpType

object HelpConverter {

    @TypeConverter
    @JvmStatic
    fun intToHelpType(value: Int?): HelpType? {
        return value?.let { HelpType.getByValue(it) }
    }

    @TypeConverter
    @JvmStatic
    fun helpTypeToInt(type: HelpType?): Int? {
        return type?.ordinal
    }

    @TypeConverter
    @JvmStatic
    fun stringToIdList(data: String): List<Int> {
        // Empty pieces are skipped, so an empty column reads as an empty list. Any piece that is
        // not a plain integer makes parseInt throw.
        return data.split(",").filter {it.isNotEmpty()}.map {
            Integer.parseInt(it)
        }
    }

    @TypeConverter
    @JvmStatic
    fun idListToString(data: List<Int>): String {
        return data.joinToString(",")
    }
}
