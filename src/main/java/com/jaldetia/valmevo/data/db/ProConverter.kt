/*
 * Stores ProType by constant name. A stored name for which getByName returns null reads back as
 * UNDEFINED.
 */
package com.jaldetia.valmevo.data.db

import androidx.room.TypeConverter
import com.jaldetia.valmevo.data.model.ProType

object ProConverter {

    @TypeConverter
    @JvmStatic
    fun stringToType(value: String): ProType = ProType.getByName(
        value
    ) ?: ProType.UNDEFINED

    @TypeConverter
    @JvmStatic
    fun typeToString(type: ProType): String = type.name
}
