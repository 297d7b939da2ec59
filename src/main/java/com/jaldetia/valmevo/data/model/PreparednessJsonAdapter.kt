/*
 * Maps Preparedness to and from a JSON object with the keys id, score and date, each required and
 * non-null. Values go through three delegate adapters taken from the supplied Moshi at
 * construction. fromJson gathers them in nullable locals and builds the object only after
 * endObject, so a null value fails at its key and an absent one fails afterward.
 */
package com.jaldetia.valmevo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.util.Date

@Suppress("FunctionName")
class PreparednessJsonAdapter(moshi: Moshi) : JsonAdapter<Preparedness>() {

    /**
     * These positions are the indices matched in fromJson's when: 0 is id, 1 is score and 2 is
     * date.
     */
    private val options = JsonReader.Options.of(
        "id",
        "score",
        "date",
    )
    private val intAdapter = moshi.adapter<Int>(
        Int::class.java,
        emptySet(),
        "id",
    )
    private val doubleAdapter = moshi.adapter<Double>(
        Double::class.java,
        emptySet(),
        "score",
    )
    /**
     * Date has no built-in Moshi adapter, so the Moshi passed in must supply one, and that adapter
     * decides the date's JSON format.
     */
    private val dateAdapter = moshi.adapter<Date>(
        Date::class.java,
        emptySet(),
        "date",
    )

    override fun fromJson(reader: JsonReader): Preparedness {
        var _id: Int? = null
        var _score: Double? = null
        var _date: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> _id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> _score = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score", "score", reader)
                2 -> _date = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"id":3,"score":0.8} ends with _date still null, so construction throws a
        // missing-property error for date.
        return Preparedness(
            id = _id ?: throw Util.missingProperty("id", "id", reader),
            score = _score ?: throw Util.missingProperty("score", "score", reader),
            date = _date ?: throw Util.missingProperty("date", "date", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Preparedness?) {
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

    override fun toString(): String = "GeneratedJsonAdapter(Preparedness)"
}
