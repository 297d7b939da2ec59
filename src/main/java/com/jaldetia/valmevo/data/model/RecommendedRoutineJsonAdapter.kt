/*
 * Maps RecommendedRoutine to and from one JSON object whose keys differ from the property names,
 * for example routine for routineId. The constructor fetches one child adapter per value type from
 * Moshi. Both fromJson and toJson hand each value to those children, and the key table in options
 * must stay in step with the numbered branches in fromJson.
 */
package com.jaldetia.valmevo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

public class RecommendedRoutineJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RecommendedRoutine>() {
  /**
   * selectName returns a key's position in this list, for example created_at gives 3. Reordering
   * the list means renumbering the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "routine", "provider",
      "created_at", "status", "activity", "routine_done")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "routineId")

  /**
   * The provider, activity and routine_done keys share this adapter, and it accepts JSON null,
   * which is why those three values can come out null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "providerId")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "createdAt")

  private val nullableRoutineStatusAdapter: JsonAdapter<RoutineStatus?> =
      moshi.adapter(RoutineStatus::class.java, emptySet(), "status")

  /**
   * 40 is the label's exact length: 21 prefix characters, 18 for RecommendedRoutine and 1 for the
   * bracket.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("RecommendedRoutine").append(')') }

  public override fun fromJson(reader: JsonReader): RecommendedRoutine {
    var id: Long? = null
    var routineId: Int? = null
    var providerId: Int? = null
    var createdAt: Date? = null
    var status: RoutineStatus? = null
    var activityId: Int? = null
    var routineDoneId: Int? = null
    reader.beginObject()
    // A key that appears twice overwrites its earlier value, because each branch just reassigns
    // its variable.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required key sent as JSON null fails here at once. A required key that is absent is
        // caught only after the object closes.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> routineId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("routineId", "routine", reader)
        2 -> providerId = nullableIntAdapter.fromJson(reader)
        3 -> createdAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "created_at", reader)
        4 -> status = nullableRoutineStatusAdapter.fromJson(reader)
        5 -> activityId = nullableIntAdapter.fromJson(reader)
        6 -> routineDoneId = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only id, routine and created_at are required and are checked in that order. The four
    // nullable values stay null when their key is absent or null.
    return RecommendedRoutine(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        routineId = routineId ?: throw Util.missingProperty("routineId", "routine", reader),
        providerId = providerId,
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        status = status,
        activityId = activityId,
        routineDoneId = routineDoneId
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RecommendedRoutine?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("routine")
    intAdapter.toJson(writer, value_.routineId)
    writer.name("provider")
    nullableIntAdapter.toJson(writer, value_.providerId)
    writer.name("created_at")
    dateAdapter.toJson(writer, value_.createdAt)
    writer.name("status")
    nullableRoutineStatusAdapter.toJson(writer, value_.status)
    writer.name("activity")
    nullableIntAdapter.toJson(writer, value_.activityId)
    writer.name("routine_done")
    nullableIntAdapter.toJson(writer, value_.routineDoneId)
    writer.endObject()
  }
}
