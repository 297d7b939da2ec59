/*
 * Reads and writes MostUsedRoutine as a JSON object through Moshi. Both fields are Int, so one int
 * adapter serves both. fromJson collects the values into nullable locals and builds the object
 * after endObject, failing when either key is missing or null.
 */
package com.jaldetia.valmevo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GENERATED
 * DO NOT MODIFY
 */
class MostUsedRoutineJsonAdapter(moshi: Moshi) : JsonAdapter<MostUsedRoutine>() {
  /**
   * Position 0 is routine and position 1 is count, matching the when cases; the JSON name routine
   * differs from the property routineId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("routine", "count")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "routineId")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("MostUsedRoutine").append(')')
      }

  override fun fromJson(reader: JsonReader): MostUsedRoutine {
    var routineId: Int? = null
    var count: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> routineId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("routineId",
            "routine", reader)
        1 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unlisted key is consumed together with its whole value, so the reader stays on the
          // next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MostUsedRoutine(
        routineId = routineId ?: throw Util.missingProperty("routineId", "routine", reader),
        count = count ?: throw Util.missingProperty("count", "count", reader)
    )
  }

  /**
   * A null value throws, so a caller that needs null output must wrap the adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: MostUsedRoutine?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("routine")
    intAdapter.toJson(writer, value_.routineId)
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.endObject()
  }
}
