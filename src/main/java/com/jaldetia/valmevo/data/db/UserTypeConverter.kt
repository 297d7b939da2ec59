package com.jaldetia.valmevo.data.db

import androidx.room.TypeConverter
import com.jaldetia.valmevo.data.model.Language
import com.jaldetia.valmevo.data.model.UserGender
import com.jaldetia.valmevo.data.model.UserRole

/*
 * Type converters for the user data
 */
object UserTypeConverter {
    // Converts the user gender to a String
    @JvmStatic
    @TypeConverter
    fun genderToString(code: UserGender?): String = code?.name ?: ""

    // Converts a string to a user gender
    @JvmStatic
    @TypeConverter
    fun stringToGender(name: String): UserGender? =
        UserGender.entries.firstOrNull { it.name == name }

    // Converts the user role to a String
    @JvmStatic
    @TypeConverter
    fun roleToString(code: UserRole?): String = code?.name ?: ""

    // Converts a string to a user role
    @JvmStatic
    @TypeConverter
    fun stringToRole(name: String): UserRole =
        UserRole.entries.firstOrNull { it.name == name } ?: UserRole.USER

    // Converts the user language to a String
    @JvmStatic
    @TypeConverter
    fun languageToString(code: Language?): String = code?.name ?: ""

    // Converts a string to a user language
    @JvmStatic
    @TypeConverter
    fun stringToLanguage(name: String): Language? =
        Language.entries.firstOrNull { it.name == name }

    /**
     * Convert a List<int> to a String.
     *
     * @param data the List<Int> to be converted
     */
    @JvmStatic
    @TypeConverter
    fun idListToString(data: List<Int>) = data.joinToString(",")

    /**
     * Convert a string representation to a List<int>.
     *
     * @param data the List<Int> in string representation
     */
    @JvmStatic
    @TypeConverter
    fun stringToIdList(data: String) = data.split(",").filter { it.isNotEmpty() }.map { it.toInt() }
}
