/*
 * Converts UserSport to and from a JSON object with one required key, "sports". Reading hands the
 * list itself to a Moshi List<Int> adapter, skips unknown keys, and throws if "sports" is null or
 * never appears. Writing emits only that key and rejects a null UserSport.
 */
package com.jaldetia.valmevo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserSportJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserSport>() {
  /**
   * selectName returns 0 when the current key is "sports" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sports")

  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "sports")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("UserSport").append(')')
  }

  override fun fromJson(reader: JsonReader): UserSport {
    var sports: List<Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for "sports" fails at once rather than leaving the list unset.
          sports = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sports",
              "sports", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key is detected only after the whole object is consumed. If "sports" repeats, the
    // last value wins.
    return UserSport(
        sports = sports ?: throw Util.missingProperty("sports", "sports", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserSport?) {
    // Callers needing null output must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sports")
    listOfIntAdapter.toJson(writer, value_.sports)
    writer.endObject()
  }
}
