/*
 * Converts between a JSON object and UserUpdate, where each of the nine properties is optional.
 * Construction resolves one delegate adapter per value type from the given Moshi instance.
 * fromJson and toJson route each key through the same delegate, so reads and writes stay
 * symmetric. Reading collects each known key into a local and builds the object only after the
 * closing brace is consumed. Writing emits all nine names in a fixed order.
 */
package com.jaldetia.valmevo.network.models

import com.jaldetia.valmevo.common.utils.SerializeNulls
import com.jaldetia.valmevo.data.model.Language
import com.jaldetia.valmevo.data.model.UserGender
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

/**
 * see [UserUpdate] implementation.
 */
class UserUpdateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserUpdate>() {
  /**
   * Positions in this list are the indices that selectName returns, so their order must match the
   * when branches in fromJson. Index 4 is the JSON key birthdate, which is stored in the property
   * birthday.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("first_name",
      "last_name", "promotional_newsletters", "gender", "birthdate", "language", "time_zone",
      "height", "weight")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "firstName")

  /**
   * javaObjectType asks for the boxed Boolean, whose adapter can carry JSON null; the Int and
   * Float adapters below are requested the same way.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "promotionalNewsletters")

  /**
   * Carries the SerializeNulls qualifier, so Moshi resolves the adapter registered for that
   * annotation rather than the plain UserGender one.
   */
  private val nullableUserGenderAtSerializeNullsAdapter: JsonAdapter<UserGender?> =
      moshi.adapter(UserGender::class.java, setOf(SerializeNulls()), "gender")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "birthday")

  private val nullableLanguageAdapter: JsonAdapter<Language?> = moshi.adapter(Language::class.java,
      emptySet(), "language")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "timeZone")

  /**
   * Shared by height and weight, since both are nullable floats.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "height")

  override fun toString(): String = _STRING_

  override fun fromJson(reader: JsonReader): UserUpdate {
    // Every local starts null, so a key absent from the input and a key given as JSON null both
    // leave the property null.
    var firstName: String? = null
    var lastName: String? = null
    var promotionalNewsletters: Boolean? = null
    var gender: UserGender? = null
    var birthday: Date? = null
    var language: Language? = null
    var timeZone: Int? = null
    var height: Float? = null
    var weight: Float? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A key seen twice overwrites the earlier value; for example, {"height":170,"height":172}
      // yields a height of 172.0.
      when (reader.selectName(options)) {
        0 -> {
          firstName = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          lastName = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          promotionalNewsletters = nullableBooleanAdapter.fromJson(reader)
        }
        3 -> {
          gender = nullableUserGenderAtSerializeNullsAdapter.fromJson(reader)
        }
        4 -> {
          birthday = nullableDateAdapter.fromJson(reader)
        }
        5 -> {
          language = nullableLanguageAdapter.fromJson(reader)
        }
        6 -> {
          timeZone = nullableIntAdapter.fromJson(reader)
        }
        7 -> {
          height = nullableFloatAdapter.fromJson(reader)
        }
        8 -> {
          weight = nullableFloatAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject must run before returning so the reader is left just past this object for any
    // enclosing adapter.
    reader.endObject()
    return UserUpdate(
        firstName = firstName,
        lastName = lastName,
        promotionalNewsletters = promotionalNewsletters,
        gender = gender,
        birthday = birthday,
        language = language,
        timeZone = timeZone,
        height = height,
        weight = weight
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserUpdate?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // All nine names are written even when a value is null; whether a null entry reaches the
    // output depends on the writer's serializeNulls setting and on the delegate adapter.
    writer.name("first_name")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("last_name")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.name("promotional_newsletters")
    nullableBooleanAdapter.toJson(writer, value_.promotionalNewsletters)
    writer.name("gender")
    nullableUserGenderAtSerializeNullsAdapter.toJson(writer, value_.gender)
    writer.name("birthdate")
    nullableDateAdapter.toJson(writer, value_.birthday)
    writer.name("language")
    nullableLanguageAdapter.toJson(writer, value_.language)
    writer.name("time_zone")
    nullableIntAdapter.toJson(writer, value_.timeZone)
    writer.name("height")
    nullableFloatAdapter.toJson(writer, value_.height)
    writer.name("weight")
    nullableFloatAdapter.toJson(writer, value_.weight)
    writer.endObject()
  }

  companion object {
    private const val _STRING_ = "GeneratedJsonAdapter(UserUpdate)"
  }
}
