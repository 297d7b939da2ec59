/*
 * Converts Hygiene to and from a JSON object with Moshi, handing each field to an adapter taken
 * from the Moshi instance given to the constructor. fromJson accepts the keys in any order and
 * holds each value in a nullable local. It builds the object only after endObject, so all three
 * keys must be present with non-null values. toJson always writes the same three keys in one fixed
 * order.
 */
package com.jaldetia.valmevo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

/**
 * GENERATED
 * DO NOT MODIFY
 */
class HygieneJsonAdapter(moshi: Moshi) : JsonAdapter<Hygiene>() {
  /**
   * Each name's position here is the number that selectName returns in fromJson, so this order
   * must match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "score", "created_at")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "score")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "date")

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Hygiene").append(')') }

  override fun fromJson(reader: JsonReader): Hygiene {
    var id: Int? = null
    var score: Double? = null
    var date: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here at once, while an absent key is only caught after the
        // loop.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> score = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score", "score",
            reader)
        2 -> date = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "created_at",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key fails here, and a key repeated in the input keeps its last value.
    return Hygiene(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        score = score ?: throw Util.missingProperty("score", "score", reader),
        date = date ?: throw Util.missingProperty("date", "created_at", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Hygiene?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("score")
    doubleAdapter.toJson(writer, value_.score)
    writer.name("created_at")
    dateAdapter.toJson(writer, value_.date)
    writer.endObject()
  }
}
