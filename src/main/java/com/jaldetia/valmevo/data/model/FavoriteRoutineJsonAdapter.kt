/*
 * Converts FavoriteRoutine objects to and from a JSON object whose keys "routine" and "count" map
 * to the routineId and count properties. Reading walks the object's names once, matches each
 * against the options table by index, keeps matches in local variables and skips any other name.
 * The object is built only after the closing brace, so the two keys may come in either order.
 * Writing emits both keys in a fixed order through the same int adapter.
 */
package com.jaldetia.valmevo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class FavoriteRoutineJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FavoriteRoutine>() {
    /**
     * Positions here drive the when in fromJson: 0 is "routine" and 1 is "count".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("routine",
            "count")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "routineId")

    public override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("FavoriteRoutine").append(')') }

    public override fun fromJson(reader: JsonReader): FavoriteRoutine {
        var routineId: Int? = null
        var count: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"routine":5,"count":2} this yields FavoriteRoutine(5, 2); a repeated key keeps
            // its last value.
            when (reader.selectName(this.options)) {
                0 -> routineId = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("routineId", "routine", reader)
                1 -> count = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FavoriteRoutine(
            routineId = routineId ?: throw Util.missingProperty("routineId", "routine", reader),
            count = count ?: throw Util.missingProperty("count", "count", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: FavoriteRoutine?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("routine")
        this.intAdapter.toJson(writer, value_.routineId)
        writer.name("count")
        this.intAdapter.toJson(writer, value_.count)
        writer.endObject()
    }
}
