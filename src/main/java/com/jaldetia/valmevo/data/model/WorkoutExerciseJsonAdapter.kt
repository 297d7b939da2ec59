/*
 * Converts WorkoutExercise objects to and from a JSON object with the keys "power_levels",
 * "exercise" and "order", handing each value to a Moshi adapter that is built once from the Moshi
 * passed in. fromJson reads the keys in any order into locals and records in a bit mask whether
 * "order" appeared. It then either calls the plain constructor, or a reflectively found
 * constructor that also takes the mask, so that the class's own default for order applies. toJson
 * always writes all three keys, in the same fixed order.
 */
package com.jaldetia.valmevo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("RedundantConstructorKeyword", "RedundantVisibilityModifier", "RedundantUnitReturnType", "RedundantIf")
public class WorkoutExerciseJsonAdapter(moshi: Moshi) : JsonAdapter<WorkoutExercise>() {
  /**
   * selectName returns the index into this list (0 power_levels, 1 exercise, 2 order, -1 anything
   * else), and the when branches in fromJson rely on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("power_levels", "exercise",
      "order")

  private val powerLevelsAdapter: JsonAdapter<List<ExercisePowerLevel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ExercisePowerLevel::class.java),
      emptySet(), "powerLevels")

  private val exerciseIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "exerciseId")

  /**
   * Uses the boxed Int type, so a JSON null for "order" is accepted and kept as null.
   */
  private val orderAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "order")

  @Volatile
  private var constructorRef: Constructor<WorkoutExercise>? = null

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("WorkoutExercise").append(')') }

  public override fun fromJson(reader: JsonReader): WorkoutExercise {
    var powerLevels: List<ExercisePowerLevel>? = null
    var exerciseId: Int? = null
    var order: Int? = null
    // Every bit starts set, meaning "use the default"; only bit 2 (0x4), the third constructor
    // parameter order, is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> powerLevels = powerLevelsAdapter.fromJson(reader)
        1 -> exerciseId = exerciseIdAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("exerciseId", "exercise", reader)
        2 -> {
          order = orderAdapter.fromJson(reader)
          // Clear bit 2: "order" was present, so its default value is not used.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with "order" read, the mask is -1 and 0xfffffffb, which equals 0xfffffffb, so the
    // direct constructor runs; without it the mask stays -1 and the else branch runs.
    if (mask0 == 0xfffffffb.toInt()) {
      return WorkoutExercise(
          powerLevels = powerLevels,
          exerciseId = exerciseId ?: throw Util.missingProperty("exerciseId", "exercise",
              reader),
          order = order
      )
    } else {
      // "order" was absent: go through the synthetic constructor so its default value applies.
      val localConstructor: Constructor<WorkoutExercise> = this.constructorRef ?:
          WorkoutExercise::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the looked-up signature (List, int, Integer, int mask, marker); order is
      // null here and the mask tells the constructor to replace it with its default.
      return localConstructor.newInstance(
          powerLevels,
          exerciseId ?: throw Util.missingProperty("exerciseId", "exercise", reader),
          order,
          mask0,
          null
      )
    }
  }

  /**
   * Null workouts are refused here; callers needing null must wrap this adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: WorkoutExercise?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("power_levels")
    powerLevelsAdapter.toJson(writer, value_.powerLevels)
    writer.name("exercise")
    exerciseIdAdapter.toJson(writer, value_.exerciseId)
    writer.name("order")
    orderAdapter.toJson(writer, value_.order)
    writer.endObject()
  }
}
