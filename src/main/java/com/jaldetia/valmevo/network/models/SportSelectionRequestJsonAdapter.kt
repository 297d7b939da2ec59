/*
 * Maps SportSelectionRequest to a JSON object whose single key sport_id holds an integer array or
 * null. Unlike the other adapters in these files, a missing or null key is accepted and yields a
 * null list.
 */
package com.jaldetia.valmevo.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("DEPRECATION", "unused", "ConvertCallChainIntoArrayLiteral")
class SportSelectionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SportSelectionRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sport_id")

  /**
   * The parameterized List<Integer> type makes elements go through the boxed Int adapter; the list
   * itself is nullable, so no null check follows fromJson.
   */
  private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "sportIds")

  override fun fromJson(reader: JsonReader): SportSelectionRequest {
    var sportIds: List<Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> sportIds = nullableListOfIntAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {} and {"sport_id":null} both give sportIds = null, while {"sport_id":[1,2]} gives
    // [1, 2].
    return SportSelectionRequest(
        sportIds = sportIds
    )
  }

  override fun toJson(writer: JsonWriter, value_: SportSelectionRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sport_id")
    // A null list is written as sport_id: null when the writer serializes nulls, otherwise the
    // name is dropped.
    nullableListOfIntAdapter.toJson(writer, value_.sportIds)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SportSelectionRequest").append(')')
  }
}
