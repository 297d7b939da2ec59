/*
 * Converts Activity to and from a JSON object, delegating each value to an adapter that the Moshi
 * instance supplies at construction, so that instance must be able to provide a Date adapter.
 * fromJson matches keys against a fixed name table and collects the values in nullable locals.
 * Only after the object closes does it check that id, date, sport and provider were present, then
 * it builds the Activity. toJson writes all eight keys in a fixed order.
 */
package com.jaldetia.valmevo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.util.Date

class ActivityJsonAdapter(moshi: Moshi) : JsonAdapter<Activity>() {

    /**
     * The position in this list is what selectName returns: 0 for "id" through 7 for "provider".
     * The when-branches in fromJson rely on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "duration", "calories", "steps", "distance", "date", "sport", "provider")

    /**
     * Requested for primitive int, and used only for the required id, sport and provider values.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, kotlin.collections.emptySet(), "id")

    /**
     * Requested for the boxed Integer type, so a JSON null for duration, calories, steps or
     * distance becomes a Kotlin null rather than an error.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "duration")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "date")

    override fun toString(): String {
        // The capacity of 30 is exactly the length of the label appended next.
        val sb = StringBuilder(30)
        sb.append("GeneratedJsonAdapter(Activity)")
        return sb.toString()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Activity {
        reader.beginObject()
        var id: Int? = null
        var duration: Int? = null
        var calories: Int? = null
        var steps: Int? = null
        var distance: Int? = null
        var date: Date? = null
        var sportId: Int? = null
        var providerId: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    duration = nullableIntAdapter.fromJson(reader)
                }
                2 -> {
                    calories = nullableIntAdapter.fromJson(reader)
                }
                3 -> {
                    steps = nullableIntAdapter.fromJson(reader)
                }
                4 -> {
                    distance = nullableIntAdapter.fromJson(reader)
                }
                5 -> {
                    date = dateAdapter.fromJson(reader)
                    if (date == null) {
                        throw Util.unexpectedNull("date", "date", reader)
                    }
                }
                6 -> {
                    sportId = intAdapter.fromJson(reader)
                    if (sportId == null) {
                        throw Util.unexpectedNull("sportId", "sport", reader)
                    }
                }
                7 -> {
                    providerId = intAdapter.fromJson(reader)
                    if (providerId == null) {
                        throw Util.unexpectedNull("providerId", "provider", reader)
                    }
                }
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // must be skipped, which means unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared leaves its local null. For example, an object with
        // id, date and sport but no provider fails below with a missing-property error that names
        // both providerId and provider.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        val idValue: Int = id

        if (date == null) {
            throw Util.missingProperty("date", "date", reader)
        }

        if (sportId == null) {
            throw Util.missingProperty("sportId", "sport", reader)
        }
        val sportIdValue: Int = sportId

        if (providerId == null) {
            throw Util.missingProperty("providerId", "provider", reader)
        }
        val providerIdValue: Int = providerId

        return Activity(
            idValue,
            duration,
            calories,
            steps,
            distance,
            date,
            sportIdValue,
            providerIdValue
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: Activity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null metrics are handed to nullableIntAdapter, and whether they appear as null or are
        // dropped depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("duration")
        nullableIntAdapter.toJson(writer, value_.duration)
        writer.name("calories")
        nullableIntAdapter.toJson(writer, value_.calories)
        writer.name("steps")
        nullableIntAdapter.toJson(writer, value_.steps)
        writer.name("distance")
        nullableIntAdapter.toJson(writer, value_.distance)
        writer.name("date")
        dateAdapter.toJson(writer, value_.date)
        writer.name("sport")
        intAdapter.toJson(writer, value_.sportId)
        writer.name("provider")
        intAdapter.toJson(writer, value_.providerId)
        writer.endObject()
    }
}
