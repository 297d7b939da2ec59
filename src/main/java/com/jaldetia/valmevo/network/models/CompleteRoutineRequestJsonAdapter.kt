/*
 * Moshi adapter for CompleteRoutineRequest that requires routine_id and exercise_id and treats
 * device_id and duration as optional. fromJson scans keys in any order into nullable locals and
 * skips unknown keys. Only after endObject does it check that both required keys were found, so a
 * missing key is reported once the whole object has been consumed. toJson writes all four keys in
 * a fixed order through the three resolved adapters.
 */
package com.jaldetia.valmevo.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CompleteRoutineRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CompleteRoutineRequest>() {

    /**
     * Positions here are the indexes the when branches in fromJson match on, so the two must stay
     * in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("routine_id",
        "exercise_id",
        "device_id",
        "duration")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "routineId")

    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "completedExerciseIds")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "deviceId")

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("CompleteRoutineRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): CompleteRoutineRequest {
        var routineId: Int? = null
        var completedExerciseIds: List<Int>? = null
        var deviceId: Int? = null
        var duration: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A required key sent as JSON null is rejected here with unexpectedNull,
                    // distinct from the missingProperty error raised later when the key never
                    // appears; a repeated key keeps its last value.
                    routineId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("routineId",
                        "routine_id", reader)
                }
                1 -> {
                    completedExerciseIds = listOfIntAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("completedExerciseIds", "exercise_id", reader)
                }
                2 -> {
                    // Optional keys end up null both when absent and when sent as JSON null; no
                    // defaults are involved, so the plain constructor suffices.
                    deviceId = nullableIntAdapter.fromJson(reader)
                }
                3 -> {
                    duration = nullableIntAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Example: {"routine_id":3} passes the first check, then fails on exercise_id with
        // missingProperty.
        return CompleteRoutineRequest(
            routineId = routineId ?: throw Util.missingProperty("routineId", "routine_id", reader),
            completedExerciseIds = completedExerciseIds ?: throw
                    Util.missingProperty("completedExerciseIds", "exercise_id", reader),
            deviceId = deviceId,
            duration = duration
        )
    }

    override fun toJson(writer: JsonWriter, value: CompleteRoutineRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("routine_id")
        intAdapter.toJson(writer, value.routineId)
        writer.name("exercise_id")
        listOfIntAdapter.toJson(writer, value.completedExerciseIds)
        writer.name("device_id")
        nullableIntAdapter.toJson(writer, value.deviceId)
        writer.name("duration")
        nullableIntAdapter.toJson(writer, value.duration)
        writer.endObject()
    }
}
