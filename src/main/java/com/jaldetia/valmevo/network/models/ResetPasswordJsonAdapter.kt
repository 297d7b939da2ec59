/*
 * Converts ResetPassword to and from a JSON object with the keys password and
 * password_reset_token. fromJson gathers values into nullable locals and builds the object only
 * after the object closes. toJson writes both keys in a fixed order.
 */
package com.jaldetia.valmevo.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "unused", "ConvertCallChainIntoArrayLiteral")
class ResetPasswordJsonAdapter(moshi: Moshi) : JsonAdapter<ResetPassword>() {
  /**
   * The position in this list is what selectName returns, so 0 means password and 1 means
   * password_reset_token; reordering it would mismatch the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("password", "password_reset_token")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "password")

  override fun fromJson(reader: JsonReader): ResetPassword {
    var password: String? = null
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown key gives -1 and falls to else, where its name and value are skipped so extra
      // fields don't stop parsing.
      when (reader.selectName(options)) {
        0 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
            "password", reader)
        1 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
            "password_reset_token", reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A JSON null for either key already threw above, so only an absent key throws here; if a key
    // repeats, the last value wins.
    return ResetPassword(
        password = password ?: throw Util.missingProperty("password", "password", reader),
        token = token ?: throw Util.missingProperty("token", "password_reset_token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ResetPassword?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.name("password_reset_token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ResetPassword").append(')')
  }
}
