/*
 * Converts DevicePowerLevel to and from a JSON object with keys id and level, sharing one Int
 * adapter for both fields. Reading fills nullable locals and builds the object only after the
 * closing brace, so both keys are required.
 */
package com.jaldetia.valmevo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DevicePowerLevelJsonAdapter(moshi: Moshi) : JsonAdapter<DevicePowerLevel>() {
  /**
   * selectName returns 0 for id, 1 for level and -1 for any other key, matching the when branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "level")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "id")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("DevicePowerLevel").append(')')
   }

  override fun fromJson(reader: JsonReader): DevicePowerLevel {
    var id: Int? = null
    var level: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for either key throws here, and a repeated key keeps its last
        // value.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object throws here; for {"id":3,"level":80,"x":1} the result is id 3
    // and level 80, with x skipped.
    return DevicePowerLevel(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        level = level ?: throw Util.missingProperty("level", "level", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DevicePowerLevel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("level")
    intAdapter.toJson(writer, value_.level)
    writer.endObject()
  }
}
