/*
 * Reads and writes VerificationToken as a JSON object whose single key verification_token must
 * hold a non-null string. The Kotlin name verificationToken and the JSON key differ, so both are
 * passed to the Util error builders to name the field either way. Reading tolerates and skips
 * extra keys, while writing emits exactly one name.
 */
package com.jaldetia.valmevo.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * see [VerificationToken] implementation.
 */
class VerificationTokenJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VerificationToken>() {
  private val options: JsonReader.Options = JsonReader.Options.of("verification_token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "verificationToken")

  override fun toString(): String = _STRING_

  override fun fromJson(reader: JsonReader): VerificationToken {
    var verificationToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // With a duplicated key the last value is kept, but a null in either occurrence throws
          // at once.
          verificationToken = stringAdapter.fromJson(reader)
          if (verificationToken == null) throw
              Util.unexpectedNull("verificationToken", "verification_token", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached with a null only when the key never appeared; for example, in {"token":"abc"} the
    // only key is skipped as unknown.
    if (verificationToken == null) {
      throw Util.missingProperty("verificationToken", "verification_token", reader)
    }
    return VerificationToken(verificationToken = verificationToken)
  }

  override fun toJson(writer: JsonWriter, value_: VerificationToken?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("verification_token")
    stringAdapter.toJson(writer, value_.verificationToken)
    writer.endObject()
  }

  companion object {
    private const val _STRING_ = "GeneratedJsonAdapter(VerificationToken)"
  }
}
