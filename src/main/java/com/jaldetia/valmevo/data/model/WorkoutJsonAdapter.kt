/*
 * Converts Workout objects to and from a JSON object with 20 known keys, mapping snake_case JSON
 * names onto the Kotlin properties. fromJson collects each key into a nullable local as it is met.
 * Nine fields are required (id, name, description, section, image, is_visible, duration,
 * exercises, routine_types) and the rest may be null or absent. One adapter is kept per value type
 * and shared by every field of that type. toJson writes all 20 keys in a fixed order.
 */
package com.jaldetia.valmevo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

@Suppress("RedundantConstructorKeyword", "RedundantVisibilityModifier", "RedundantUnitReturnType", "RedundantIf")
public class WorkoutJsonAdapter(moshi: Moshi) : JsonAdapter<Workout>() {
  /**
   * Indices 0 to 19 here must match the when branches in fromJson; inserting a key anywhere but
   * the end shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description",
      "subtitle", "created_at", "section", "image", "is_visible", "duration", "exercises",
      "routine_types", "devices", "device_group", "muscle_groups", "muscles", "sports", "pro_type",
      "activity_types", "video", "count")

  /**
   * Shared by id and duration, both required ints.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * Shared by name, description and image; a null from it is turned into an unexpectedNull error
   * by the caller.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Shared by subtitle and video, where a JSON null is kept as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "subtitle")

  /**
   * The Moshi instance must be able to supply an adapter for java.util.Date, which Moshi does not
   * provide by itself; otherwise building this adapter fails.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
      emptySet(), "createdAt")

  private val sectionTypeAdapter: JsonAdapter<SectionType> = moshi.adapter(SectionType::class.java,
      emptySet(), "section")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isVisible")

  private val listOfWorkoutExerciseAdapter: JsonAdapter<List<WorkoutExercise>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WorkoutExercise::class.java),
      emptySet(), "exercises")

  /**
   * Only routine_types uses this non-null list adapter; list elements use the boxed Int type
   * because generic type arguments cannot be primitive.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "routineTypeIds")

  /**
   * Shared by devices, muscle_groups, muscles, sports and activity_types.
   */
  private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "deviceIds")

  /**
   * Shared by device_group, pro_type and count.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "deviceGroupId")

  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Workout").append(')') }

  /**
   * A repeated key simply overwrites its local, so the last occurrence wins; nothing is built
   * until the whole object has been read.
   */
  public override fun fromJson(reader: JsonReader): Workout {
    var id: Int? = null
    var name: String? = null
    var description: String? = null
    var subtitle: String? = null
    var createdAt: Date? = null
    var section: SectionType? = null
    var imageUrl: String? = null
    var isVisible: Boolean? = null
    var durationInSec: Int? = null
    var exercises: List<WorkoutExercise>? = null
    var routineTypeIds: List<Int>? = null
    var deviceIds: List<Int>? = null
    var deviceGroupId: Int? = null
    var muscleGroupIds: List<Int>? = null
    var muscleIds: List<Int>? = null
    var sportIds: List<Int>? = null
    var proTypeId: Int? = null
    var activityTypeIds: List<Int>? = null
    var video: String? = null
    var count: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Required fields fail in two distinct ways: an explicit JSON null throws unexpectedNull
        // right here, while a key that never appears throws missingProperty after endObject.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> description = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("description", "description", reader)
        // Optional fields treat an explicit null and an absent key alike: both leave the local
        // null.
        3 -> subtitle = nullableStringAdapter.fromJson(reader)
        4 -> createdAt = nullableDateAdapter.fromJson(reader)
        5 -> section = sectionTypeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("section", "section", reader)
        // The JSON key "image" fills imageUrl, so errors name both the property and the JSON key.
        6 -> imageUrl = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("imageUrl", "image", reader)
        7 -> isVisible = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("isVisible", "is_visible", reader)
        // "duration" is stored in durationInSec exactly as read, with no unit conversion.
        8 -> durationInSec = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("durationInSec", "duration", reader)
        // Each element is parsed by the WorkoutExercise adapter, so an element missing "exercise"
        // fails the whole workout.
        9 -> exercises = listOfWorkoutExerciseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("exercises", "exercises", reader)
        10 -> routineTypeIds = listOfIntAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("routineTypeIds", "routine_types", reader)
        // These ids are read as plain integer lists; nothing here checks that the referenced
        // devices, muscles or sports exist.
        11 -> deviceIds = nullableListOfIntAdapter.fromJson(reader)
        12 -> deviceGroupId = nullableIntAdapter.fromJson(reader)
        13 -> muscleGroupIds = nullableListOfIntAdapter.fromJson(reader)
        14 -> muscleIds = nullableListOfIntAdapter.fromJson(reader)
        15 -> sportIds = nullableListOfIntAdapter.fromJson(reader)
        16 -> proTypeId = nullableIntAdapter.fromJson(reader)
        17 -> activityTypeIds = nullableListOfIntAdapter.fromJson(reader)
        18 -> video = nullableStringAdapter.fromJson(reader)
        19 -> count = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader aligned on the next key, so
          // unknown fields are ignored rather than rejected.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required checks run in argument order. For example, if both id and name are missing, the
    // error names id.
    return Workout(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        subtitle = subtitle,
        createdAt = createdAt,
        section = section ?: throw Util.missingProperty("section", "section", reader),
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image", reader),
        isVisible = isVisible ?: throw Util.missingProperty("isVisible", "is_visible", reader),
        durationInSec = durationInSec ?: throw Util.missingProperty("durationInSec", "duration",
            reader),
        exercises = exercises ?: throw Util.missingProperty("exercises", "exercises", reader),
        routineTypeIds = routineTypeIds ?: throw Util.missingProperty("routineTypeIds",
            "routine_types", reader),
        deviceIds = deviceIds,
        deviceGroupId = deviceGroupId,
        muscleGroupIds = muscleGroupIds,
        muscleIds = muscleIds,
        sportIds = sportIds,
        proTypeId = proTypeId,
        activityTypeIds = activityTypeIds,
        video = video,
        count = count
    )
  }

  /**
   * Null workouts are refused; callers needing null must wrap this adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: Workout?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options list, whichever keys the input carried.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value_.subtitle)
    writer.name("created_at")
    nullableDateAdapter.toJson(writer, value_.createdAt)
    writer.name("section")
    sectionTypeAdapter.toJson(writer, value_.section)
    writer.name("image")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("is_visible")
    booleanAdapter.toJson(writer, value_.isVisible)
    writer.name("duration")
    intAdapter.toJson(writer, value_.durationInSec)
    writer.name("exercises")
    listOfWorkoutExerciseAdapter.toJson(writer, value_.exercises)
    writer.name("routine_types")
    listOfIntAdapter.toJson(writer, value_.routineTypeIds)
    writer.name("devices")
    // For null optional fields the nullable adapters write a JSON null; Moshi's JsonWriter drops
    // that name and value unless serializeNulls is enabled.
    nullableListOfIntAdapter.toJson(writer, value_.deviceIds)
    writer.name("device_group")
    nullableIntAdapter.toJson(writer, value_.deviceGroupId)
    writer.name("muscle_groups")
    nullableListOfIntAdapter.toJson(writer, value_.muscleGroupIds)
    writer.name("muscles")
    nullableListOfIntAdapter.toJson(writer, value_.muscleIds)
    writer.name("sports")
    nullableListOfIntAdapter.toJson(writer, value_.sportIds)
    writer.name("pro_type")
    nullableIntAdapter.toJson(writer, value_.proTypeId)
    writer.name("activity_types")
    nullableListOfIntAdapter.toJson(writer, value_.activityTypeIds)
    writer.name("video")
    nullableStringAdapter.toJson(writer, value_.video)
    writer.name("count")
    nullableIntAdapter.toJson(writer, value_.count)
    writer.endObject()
  }
}
