/*
 * Converts FirmwareUpdateResponse to and from a JSON object with the keys url, hash, version,
 * device_id and type, all required. fromJson reads properties in any order into nullable locals
 * and builds the response only after the whole object is consumed; toJson writes the five keys in
 * one fixed order.
 */
package com.jaldetia.valmevo.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class FirmwareUpdateResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FirmwareUpdateResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "hash", "version",
      "device_id", "type")

  /**
   * Shared by url, hash and version, since all three are non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "deviceId")

  private val firmwareUpdateTypeAdapter: JsonAdapter<FirmwareUpdateType> =
      moshi.adapter(FirmwareUpdateType::class.java, emptySet(), "type")

  /**
   * 44 = 21 for the prefix + 22 for the class name + 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("FirmwareUpdateResponse").append(')') }

  override fun fromJson(reader: JsonReader): FirmwareUpdateResponse {
    var url: String? = null
    var hash: String? = null
    var version: String? = null
    var deviceId: Int? = null
    var type: FirmwareUpdateType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws here at once; a key that never appears is only caught by the
          // missing-property checks after endObject.
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        }
        1 -> {
          hash = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hash", "hash", reader)
        }
        2 -> {
          version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version",
              reader)
        }
        3 -> {
          deviceId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
              "device_id", reader)
        }
        4 -> {
          type = firmwareUpdateTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
              "type", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both name and value keeps the reader positioned on the next property.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in argument order, so when several fields are missing the exception reports the
    // first one in the order url, hash, version, device_id, type.
    return FirmwareUpdateResponse(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        hash = hash ?: throw Util.missingProperty("hash", "hash", reader),
        version = version ?: throw Util.missingProperty("version", "version", reader),
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "device_id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FirmwareUpdateResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("hash")
    stringAdapter.toJson(writer, value_.hash)
    writer.name("version")
    stringAdapter.toJson(writer, value_.version)
    writer.name("device_id")
    intAdapter.toJson(writer, value_.deviceId)
    writer.name("type")
    firmwareUpdateTypeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
