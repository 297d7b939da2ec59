/*
 * Reads and writes VerificationEmail as a JSON object with one required email string. Keys other
 * than email are skipped. A JSON null throws unexpectedNull at the key, and a missing key throws
 * missingProperty once the object is closed, so a successful read always has a non-null email.
 */
package com.jaldetia.valmevo.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * see [VerificationEmail] implementation.
 */
class VerificationEmailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VerificationEmail>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  override fun toString(): String = _STRING_

  override fun fromJson(reader: JsonReader): VerificationEmail {
    var email: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          email = stringAdapter.fromJson(reader)
          // Checking at the key, before the loop continues, makes the error path point at the
          // offending value rather than at the end of the object.
          if (email == null) throw Util.unexpectedNull("email", "email", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (email == null) throw Util.missingProperty("email", "email", reader)
    return VerificationEmail(email = email)
  }

  override fun toJson(writer: JsonWriter, value_: VerificationEmail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writing needs no null handling beyond the guard above, since email is non-null.
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.endObject()
  }

  companion object {
    private const val _STRING_ = "GeneratedJsonAdapter(VerificationEmail)"
  }
}
