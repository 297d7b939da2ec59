/*
 * Stores RecommendationType by name. Reading uses valueOf, so an unknown or renamed name throws
 * IllegalArgumentException instead of falling back.
 */
package com.jaldetia.valmevo.data.db

import androidx.room.TypeConverter
import com.jaldetia.valmevo.data.model.RecommendationType

object RecommendationTypeConverter {

    @TypeConverter
    @JvmStatic
    fun stringToType(value: String): RecommendationType = RecommendationType.valueOf(value)

    @TypeConverter
    @JvmStatic
    fun typeToString(type: RecommendationType): String = type.name

}
