/*
 * Reads and writes ExercisePowerLevel as a two-key JSON object with Moshi. fromJson collects
 * initiate_at and device_power_level into locals, skips other keys, and builds the object only
 * after the closing brace. toJson writes both keys back in the same order. Both fields are
 * required ints and share one int adapter.
 */
package com.jaldetia.valmevo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExercisePowerLevelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExercisePowerLevel>() {

    /**
     * Index 0 is initiate_at and index 1 is device_power_level, and the branches in fromJson rely
     * on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "initiate_at",
        "device_power_level",
    )

    /**
     * Shared by both fields; the initiateAt label does not restrict it to that field.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "initiateAt",
    )

    override fun toString(): String = "GeneratedJsonAdapter(ExercisePowerLevel)"

    override fun fromJson(reader: JsonReader): ExercisePowerLevel {
        reader.beginObject()
        var initiateAt: Int? = null
        var levelId: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    initiateAt = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("initiateAt", "initiate_at", reader)
                }

                1 -> {
                    levelId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("levelId", "device_power_level", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // For example, {"initiate_at":30,"device_power_level":2} gives initiateAt 30 and levelId
        // 2, while omitting either key throws missingProperty after the object has been consumed.
        return ExercisePowerLevel(
            initiateAt = initiateAt ?: throw Util.missingProperty("initiateAt", "initiate_at", reader),
            levelId = levelId ?: throw Util.missingProperty("levelId", "device_power_level", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ExercisePowerLevel?) {
        // A null value throws here; wrap the adapter with nullSafe() to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("initiate_at")
        intAdapter.toJson(writer, value_.initiateAt)
        writer.name("device_power_level")
        intAdapter.toJson(writer, value_.levelId)
        writer.endObject()
    }
}
