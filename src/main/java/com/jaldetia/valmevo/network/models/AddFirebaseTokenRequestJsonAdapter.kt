/*
 * Converts AddFirebaseTokenRequest to and from a JSON object with one required string field,
 * token. fromJson keeps the token while scanning names and skips any others. It builds the request
 * only after endObject. toJson writes the single field and rejects a null value.
 */
package com.jaldetia.valmevo.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AddFirebaseTokenRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<AddFirebaseTokenRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "token")

  /**
   * The 45 passed to buildString is only a starting capacity for the builder, not a length limit.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("AddFirebaseTokenRequest").append(')') }

  public override fun fromJson(reader: JsonReader): AddFirebaseTokenRequest {
    var token: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A token sent as JSON null throws here instead of being stored. If token appears twice,
        // the later value wins.
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no token key throws missingProperty. The whole object has already been
    // consumed by the time this check runs.
    return AddFirebaseTokenRequest(
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AddFirebaseTokenRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }
}
