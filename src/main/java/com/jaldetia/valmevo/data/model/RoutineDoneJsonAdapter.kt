/*
 * Reads and writes RoutineDone as one JSON object, mapping date to created_at and routineId to
 * routine. Each value goes through a child adapter fetched once from Moshi in the constructor.
 * fromJson matches keys by their position in options.
 */
package com.jaldetia.valmevo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

public class RoutineDoneJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RoutineDone>() {
  /**
   * Positions here are the branch numbers in fromJson, for example routine is 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "duration", "created_at",
      "routine")

  /**
   * Reused for both id and routine, which are required non-null integers.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "duration")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "date")

  /**
   * 33 is the label's exact length: a 21-character prefix, 11 for RoutineDone and the bracket.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("RoutineDone").append(')') }

  public override fun fromJson(reader: JsonReader): RoutineDone {
    var id: Int? = null
    var duration: Int? = null
    var date: Date? = null
    var routineId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // duration is the only optional value, so an absent key and JSON null both give null.
        1 -> duration = nullableIntAdapter.fromJson(reader)
        2 -> date = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "created_at",
            reader)
        3 -> routineId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("routineId",
            "routine", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unlisted keys are skipped together with their values, so extra fields do not fail the
          // read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that was never seen fails here, after endObject, and the error names both the
    // property and its JSON key.
    return RoutineDone(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        duration = duration,
        date = date ?: throw Util.missingProperty("date", "created_at", reader),
        routineId = routineId ?: throw Util.missingProperty("routineId", "routine", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RoutineDone?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("duration")
    nullableIntAdapter.toJson(writer, value_.duration)
    writer.name("created_at")
    dateAdapter.toJson(writer, value_.date)
    writer.name("routine")
    intAdapter.toJson(writer, value_.routineId)
    writer.endObject()
  }
}
