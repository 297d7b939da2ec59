/*
 * Stores RoutineStatus by name, with null for no status. Reading maps null or empty text to null
 * and otherwise returns whatever getByName gives.
 */
package com.jaldetia.valmevo.data.db

import androidx.room.TypeConverter
import com.jaldetia.valmevo.data.model.RoutineStatus

object RoutineStatusTypeConverter {

    @TypeConverter
    @JvmStatic
    fun stringToRoutineStatus(name: String?): RoutineStatus? = if (name.isNullOrEmpty()) null else
        RoutineStatus.getByName(
            name
        )

    @TypeConverter
    @JvmStatic
    fun routineStatusToString(type: RoutineStatus?): String? = type?.name

}
