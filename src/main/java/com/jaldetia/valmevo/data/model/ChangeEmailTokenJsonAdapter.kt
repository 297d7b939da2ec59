/*
 * Maps ChangeEmailToken to and from a JSON object whose single change_email_token key holds the
 * token string. Reading ignores any other keys and requires that key to be present and non-null.
 * Writing always emits exactly that one key.
 */
package com.jaldetia.valmevo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ChangeEmailTokenJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChangeEmailToken>() {
  private val options: JsonReader.Options = JsonReader.Options.of("change_email_token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ChangeEmailToken").append(')') }

  override fun fromJson(reader: JsonReader): ChangeEmailToken {
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // With input such as {"change_email_token":"x","extra":1}, the extra entry is skipped and
      // the token is taken from the first branch.
      when (reader.selectName(options)) {
        0 -> token = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("token", "change_email_token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws here, after the whole object has been consumed.
    return ChangeEmailToken(
        token = token ?: throw Util.missingProperty("token", "change_email_token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChangeEmailToken?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("change_email_token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }
}
