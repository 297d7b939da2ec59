/*
 * Reads and writes ThirdPartyAuthResponse as an object with access_token (string) and user_existed
 * (boolean). Parsing collects each key into a nullable local and constructs the model only after
 * the object closes, so both keys are required and their order is free.
 */
package com.jaldetia.valmevo.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "unused", "ConvertCallChainIntoArrayLiteral")
class ThirdPartyAuthResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ThirdPartyAuthResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("access_token", "user_existed")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "accessToken")

  /**
   * The Boolean adapter reads JSON true or false; a string such as "true" makes it throw a
   * JsonDataException.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "userExisted")

  override fun fromJson(reader: JsonReader): ThirdPartyAuthResponse {
    var accessToken: String? = null
    // A boxed Boolean? lets a key that was never seen (null) be told apart from false.
    var userExisted: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
            "access_token", reader)
        // An explicit null is rejected here rather than defaulting to false.
        1 -> userExisted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userExisted",
            "user_existed", reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"access_token":"x"} ends with userExisted still null, so missingProperty throws
    // for user_existed.
    return ThirdPartyAuthResponse(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token",
            reader),
        userExisted = userExisted ?: throw Util.missingProperty("userExisted", "user_existed",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ThirdPartyAuthResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("user_existed")
    booleanAdapter.toJson(writer, value_.userExisted)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ThirdPartyAuthResponse").append(')')
  }
}
