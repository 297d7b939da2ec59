/*
 * Keeps ProviderType in the database as its constant name, and reads any name that getByName
 * cannot match back as UNDEFINED.
 */
package com.jaldetia.valmevo.data.db

import androidx.room.TypeConverter
import com.jaldetia.valmevo.data.model.ProviderType

object ProviderTypeConverter {

    @TypeConverter
    @JvmStatic
    fun stringToProviderType(name: String): ProviderType = ProviderType.getByName(
        name
    ) ?: ProviderType.UNDEFINED

    @TypeConverter
    @JvmStatic
    fun providerTypeToString(type: ProviderType): String = type.name

}
