package com.jaldetia.valmevo.data.db

import androidx.room.TypeConverter
import com.jaldetia.valmevo.data.model.WorkoutMuscleType

/*
 * Type converters for the workout muscle type
 */
object WorkoutMuscleTypeConverter {
    // Converts a WorkoutMuscleType to a String
    @JvmStatic
    @TypeConverter
    fun typeToString(type: WorkoutMuscleType): String = type.name

    // Converts a String to a WorkoutMuscleType
    @JvmStatic
    @TypeConverter
    fun stringToType(name: String) =
        WorkoutMuscleType.getByName(name) ?: WorkoutMuscleType.UNDEFINED
}
