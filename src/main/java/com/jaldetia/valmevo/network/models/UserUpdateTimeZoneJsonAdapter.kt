/*
 * Reads and writes UserUpdateTimeZone as a one-key JSON object with a required integer. Unknown
 * keys are skipped, and a null time_zone fails immediately. A missing time_zone fails only after
 * the closing brace, so the error carries the reader's path at that point.
 */
package com.jaldetia.valmevo.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * see [UserUpdateTimeZone] implementation.
 */
class UserUpdateTimeZoneJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserUpdateTimeZone>() {
  private val options: JsonReader.Options = JsonReader.Options.of("time_zone")

  /**
   * Int::class.java is the primitive int class, unlike the javaObjectType requests that give
   * UserUpdateJsonAdapter its nullable Int values.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "timeZone")

  override fun toString(): String = _STRING_

  override fun fromJson(reader: JsonReader): UserUpdateTimeZone {
    var timeZone: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          timeZone = intAdapter.fromJson(reader)
          if (timeZone == null) throw Util.unexpectedNull("timeZone", "time_zone", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"zone":3} skips zone and leaves timeZone null, so it throws here with an error
    // naming both the Kotlin property and the JSON key.
    if (timeZone == null) throw Util.missingProperty("timeZone", "time_zone", reader)
    return UserUpdateTimeZone(timeZone = timeZone)
  }

  override fun toJson(writer: JsonWriter, value_: UserUpdateTimeZone?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("time_zone")
    intAdapter.toJson(writer, value_.timeZone)
    writer.endObject()
  }

  companion object {
    private const val _STRING_ = "GeneratedJsonAdapter(UserUpdateTimeZone)"
  }
}
