/*
 * Converts UserStatistics to and from a JSON object with snake_case keys through Moshi. fromJson
 * accepts the keys in any order and skips unknown ones. It rejects an explicit JSON null for any
 * field and records in a bitmask whether "id" was read. If "id" was read, it calls the constructor
 * directly; otherwise it calls the synthetic defaults constructor reflectively and caches that
 * constructor in a volatile field. toJson writes all five keys in a fixed order.
 */
package com.jaldetia.valmevo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserStatisticsJsonAdapter(moshi: Moshi) : JsonAdapter<UserStatistics>() {
  /**
   * Each key's position here is the index selectName returns, so the when branches 0 to 4 in
   * fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "hypersmart_score", "avg_routine_session", "total_routine_duration", "completed_routines")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "hypersmartScore")

  /**
   * This starts out null and is set on the first fromJson call that lacks "id". Concurrent first
   * calls may each look up the constructor, and whichever result is stored last is kept.
   */
  @Volatile
  private var constructorRef: Constructor<UserStatistics>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("UserStatistics").append(')')
  }

  override fun fromJson(reader: JsonReader): UserStatistics {
    // id starts at 0, so the id!! below cannot throw. The synthetic constructor computes a
    // parameter's default wherever that parameter's mask bit is set, regardless of the value
    // passed.
    var id: Int? = 0
    var hypersmartScore: Double? = null
    var avgRoutineSession: Double? = null
    var sumTotalRoutineDuration: Double? = null
    var numCompletedWorkouts: Int? = null
    // Every bit starts set, and a set bit means that parameter was not read. Only bit 0, for id,
    // is ever cleared here.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null fails here at once, while an absent key only matters after
          // endObject.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          hypersmartScore = doubleAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("hypersmartScore", "hypersmart_score", reader)
        }
        2 -> {
          avgRoutineSession = doubleAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("avgRoutineSession", "avg_routine_session", reader)
        }
        3 -> {
          sumTotalRoutineDuration = doubleAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("sumTotalRoutineDuration", "total_routine_duration", reader)
        }
        4 -> {
          numCompletedWorkouts = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("numCompletedWorkouts", "completed_routines", reader)
        }
      }
    }
    reader.endObject()
    // For example, {"id":5,...} leaves -1 and 0xfffffffe, which is 0xfffffffe, so the direct path
    // runs. Without "id", mask0 stays -1 and the reflective path runs. A required field missing on
    // either path throws missingProperty.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UserStatistics(
          id = id!!,
          hypersmartScore = hypersmartScore ?: throw
              Util.missingProperty("hypersmartScore", "hypersmart_score", reader),
          avgRoutineSession = avgRoutineSession ?: throw
              Util.missingProperty("avgRoutineSession", "avg_routine_session", reader),
          sumTotalRoutineDuration = sumTotalRoutineDuration ?: throw
              Util.missingProperty("sumTotalRoutineDuration", "total_routine_duration", reader),
          numCompletedWorkouts = numCompletedWorkouts ?: throw
              Util.missingProperty("numCompletedWorkouts", "completed_routines", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          UserStatistics::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
          Double::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the lookup signature: the five fields, then the Int mask, then the marker
      // slot.
      return localConstructor.newInstance(
          id,
          hypersmartScore ?: throw Util.missingProperty("hypersmartScore", "hypersmart_score",
              reader),
          avgRoutineSession ?: throw
              Util.missingProperty("avgRoutineSession", "avg_routine_session", reader),
          sumTotalRoutineDuration ?: throw
              Util.missingProperty("sumTotalRoutineDuration", "total_routine_duration", reader),
          numCompletedWorkouts ?: throw
              Util.missingProperty("numCompletedWorkouts", "completed_routines", reader),
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Null is refused rather than written as JSON null. "id" is always written, even though fromJson
   * treats it as optional.
   */
  override fun toJson(writer: JsonWriter, value_: UserStatistics?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)

    writer.name("hypersmart_score")
    doubleAdapter.toJson(writer, value_.hypersmartScore)

    writer.name("avg_routine_session")
    doubleAdapter.toJson(writer, value_.avgRoutineSession)

    writer.name("total_routine_duration")
    doubleAdapter.toJson(writer, value_.sumTotalRoutineDuration)

    writer.name("completed_routines")
    intAdapter.toJson(writer, value_.numCompletedWorkouts)

    writer.endObject()
  }
}
