/*
 * Stores FeatureType as its ordinal and reads ints back through getByValue, passing null through
 * in both directions.
 */
package com.jaldetia.valmevo.data.db

import androidx.room.TypeConverter
import com.jaldetia.valmevo.data.model.FeatureType

object FeatureTypeConverter {

    @TypeConverter
    @JvmStatic
    fun intToType(value: Int?): FeatureType? {
        return value?.let { FeatureType.getByValue(it) }
    }

    @TypeConverter
    @JvmStatic
    fun typeToInt(type: FeatureType?): Int? {
        // Reordering the FeatureType constants changes what stored numbers mean.
        return type?.ordinal
    }
}
