package com.jaldetia.valmevo.data.db

import androidx.room.TypeConverter
import com.jaldetia.valmevo.data.model.RoutineTypeCode

/*
 * Type converters for the routine type code
 */
object RoutineTypeConverter {
    // Converts a {@link RoutineTypeCode} to a String
    @JvmStatic
    @TypeConverter
    fun routineTypeCodeToString(code: RoutineTypeCode): String = code.name

    // Converts a String to a {@link RoutineTypeCode}
    @JvmStatic
    @TypeConverter
    fun stringToRoutineTypeCode(name: String) = RoutineTypeCode.getByName(name) ?: RoutineTypeCode.UNDEFINED
}
