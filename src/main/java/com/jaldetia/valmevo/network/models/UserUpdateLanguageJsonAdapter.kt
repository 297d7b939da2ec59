/*
 * Reads and writes UserUpdateLanguage as a one-key JSON object whose language string is required.
 * fromJson scans every key, skips unknown ones, and builds the object only after the object
 * closes. As a result, an explicit null fails at the key itself, while a missing key is reported
 * at the end.
 */
package com.jaldetia.valmevo.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * see [UserUpdateLanguage] implementation.
 */
class UserUpdateLanguageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserUpdateLanguage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("language")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "language")

  override fun toString(): String = _STRING_

  override fun fromJson(reader: JsonReader): UserUpdateLanguage {
    var language: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          language = stringAdapter.fromJson(reader)
          // For example, {"language":null} fails here with unexpectedNull, while {} passes the
          // loop and fails below with missingProperty.
          if (language == null) throw Util.unexpectedNull("language", "language", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (language == null) throw Util.missingProperty("language", "language", reader)
    return UserUpdateLanguage(language = language)
  }

  override fun toJson(writer: JsonWriter, value_: UserUpdateLanguage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("language")
    // No null check is needed here because the Kotlin property is non-null.
    stringAdapter.toJson(writer, value_.language)
    writer.endObject()
  }

  companion object {
    private const val _STRING_ = "GeneratedJsonAdapter(UserUpdateLanguage)"
  }
}
