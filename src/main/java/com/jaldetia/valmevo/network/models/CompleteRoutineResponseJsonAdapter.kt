/*
 * Moshi adapter for CompleteRoutineResponse, whose only key is "completed" holding a Float.
 * fromJson skips every other key and requires "completed" to be present and non-null; toJson
 * writes that single key.
 */
package com.jaldetia.valmevo.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CompleteRoutineResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CompleteRoutineResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("completed")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
        emptySet(), "completedPercentage")

    /**
     * Capacity 45 matches the built string: 21 characters of prefix, 23 of the class name, one
     * parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("CompleteRoutineResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CompleteRoutineResponse {
        var completedPercentage: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for "completed" fails at once with unexpectedNull; if the key
                    // repeats, the last value wins.
                    completedPercentage = floatAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("completedPercentage", "completed", reader)
                }
            }
        }
        reader.endObject()
        // Reached only after endObject when the object had no "completed" key, for example {} or
        // {"other":1}.
        return CompleteRoutineResponse(
            completedPercentage = completedPercentage ?: throw
                    Util.missingProperty("completedPercentage", "completed", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CompleteRoutineResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("completed")
        floatAdapter.toJson(writer, value.completedPercentage)
        writer.endObject()
    }
}
