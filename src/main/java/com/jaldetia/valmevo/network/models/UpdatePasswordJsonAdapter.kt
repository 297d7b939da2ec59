/*
 * Serializes UpdatePassword to a JSON object with current_password and new_password, and parses it
 * back. fromJson accepts the keys in any order, skips unknown ones and fails if either is absent
 * or null. toJson writes current_password before new_password.
 */
package com.jaldetia.valmevo.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "unused", "ConvertCallChainIntoArrayLiteral")
class UpdatePasswordJsonAdapter(moshi: Moshi) : JsonAdapter<UpdatePassword>() {
  /**
   * Position matters: selectName returns 0 for current_password and 1 for new_password, matching
   * the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("current_password",
      "new_password")

  /**
   * A single String adapter handles both fields, since they share a type.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "currentPassword")

  override fun fromJson(reader: JsonReader): UpdatePassword {
    var currentPassword: String? = null
    var newPassword: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Util.unexpectedNull builds the exception naming both the Kotlin property and the JSON
        // key, for example currentPassword and current_password.
        0 -> currentPassword = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "currentPassword", "current_password", reader)
        1 -> newPassword = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newPassword",
            "new_password", reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdatePassword(
        currentPassword = currentPassword ?: throw Util.missingProperty("currentPassword",
            "current_password", reader),
        newPassword = newPassword ?: throw Util.missingProperty("newPassword", "new_password",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdatePassword?) {
    // Passing null throws at once instead of writing JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("current_password")
    stringAdapter.toJson(writer, value_.currentPassword)
    writer.name("new_password")
    stringAdapter.toJson(writer, value_.newPassword)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("UpdatePassword").append(')')
  }
}
