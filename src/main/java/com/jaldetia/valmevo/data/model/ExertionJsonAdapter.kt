/*
 * Converts Exertion to and from a JSON object with three required keys: id, score and date.
 * fromJson loops over the keys, dispatching by their index in options, and constructs the Exertion
 * after endObject. toJson writes the keys in that same order. Each field type has its own child
 * adapter, taken from the Moshi instance at construction.
 */
package com.jaldetia.valmevo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class ExertionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Exertion>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "score",
            "date",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "id",
        )

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(
            Double::class.javaPrimitiveType,
            emptySet(),
            "score",
        )

    /**
     * Moshi has no built-in Date adapter, so the Moshi passed in must have one registered, or this
     * lookup fails when the adapter is constructed; the JSON date format is whatever that adapter
     * defines.
     */
    private val dateAdapter: JsonAdapter<Date> =
        moshi.adapter(
            Date::class.java,
            emptySet(),
            "date",
        )

    override fun toString(): String = "GeneratedJsonAdapter(Exertion)"

    override fun fromJson(reader: JsonReader): Exertion {
        reader.beginObject()
        var id: Int? = null
        var score: Double? = null
        var date: Date? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    // A whole-number JSON value such as 7 is read as 7.0.
                    score = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("score", "score", reader)
                }

                2 -> {
                    date = dateAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("date", "date", reader)
                }

                -1 -> {
                    // Keys outside the three known ones are skipped together with their values, so
                    // extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // A duplicated key keeps its last value, while a missing one throws missingProperty naming
        // both the property and the key.
        return Exertion(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            score = score ?: throw Util.missingProperty("score", "score", reader),
            date = date ?: throw Util.missingProperty("date", "date", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Exertion?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("score")
        doubleAdapter.toJson(writer, value_.score)
        writer.name("date")
        dateAdapter.toJson(writer, value_.date)
        writer.endObject()
    }
}
