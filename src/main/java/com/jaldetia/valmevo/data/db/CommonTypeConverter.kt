/*
 * Converts Date fields to and from RFC 3339 text through Moshi, building a fresh adapter on every
 * call.
 */
package com.jaldetia.valmevo.data.db

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Date

object CommonTypeConverter {

    @TypeConverter
    @JvmStatic
    fun stringToDate(data: String?): Date? {
        if (data == null) return null
        // An empty column reads back as the current time rather than as null.
        if (data.isEmpty()) return Date()
        val moshi: Moshi = Moshi.Builder()
            .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe()).build()
        val adapter: JsonAdapter<Date> = moshi.adapter(Date::class.java)
        return adapter.fromJson(data)
    }

    @TypeConverter
    @JvmStatic
    fun dateToString(date: Date?): String? {
        val moshi: Moshi = Moshi.Builder()
            .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe()).build()
        val adapter: JsonAdapter<Date> = moshi.adapter(Date::class.java)
        // toJson writes a quoted JSON string, and a null date becomes the text null, which
        // stringToDate parses back to null.
        return adapter.toJson(date)
    }
}
