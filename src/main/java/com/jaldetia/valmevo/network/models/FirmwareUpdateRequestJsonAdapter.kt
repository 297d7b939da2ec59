/*
 * Converts FirmwareUpdateRequest to and from a JSON object keyed device_id, version, type and
 * submodel, with one Moshi adapter per field type fetched at construction. Reading gathers fields
 * in any order, rejects null or missing required ones, and tracks in a bit mask whether submodel
 * appeared so the class default applies when it did not. Writing emits all four keys in a fixed
 * order.
 */
package com.jaldetia.valmevo.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class FirmwareUpdateRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FirmwareUpdateRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("device_id", "version", "type",
      "submodel")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "deviceId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "version")

  private val firmwareUpdateTypeAdapter: JsonAdapter<FirmwareUpdateType> =
      moshi.adapter(FirmwareUpdateType::class.java, emptySet(), "type")

  private val nullableDeviceSubmodelAdapter: JsonAdapter<DeviceSubmodel?> =
      moshi.adapter(DeviceSubmodel::class.java, emptySet(), "submodel")

  /**
   * Caches the default-argument constructor found by reflection; concurrent first uses may each
   * look it up, and each gets the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<FirmwareUpdateRequest>? = null

  /**
   * Capacity 43 is the exact length: 21 for the prefix, 21 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("FirmwareUpdateRequest").append(')') }

  override fun fromJson(reader: JsonReader): FirmwareUpdateRequest {
    var deviceId: Int? = null
    var version: String? = null
    var type: FirmwareUpdateType? = null
    var submodel: DeviceSubmodel? = null
    // All bits start set; bit 3 (value 8) stands for submodel and is cleared only when that key
    // appears, even with a null value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A repeated key overwrites the earlier value; a JSON null here throws at once instead
          // of falling through to the missing-property check.
          deviceId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
              "device_id", reader)
        }
        1 -> {
          version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
              "version", reader)
        }
        2 -> {
          type = firmwareUpdateTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
              "type", reader)
        }
        3 -> {
          submodel = nullableDeviceSubmodelAdapter.fromJson(reader)
          // Clear the default-value bit for submodel
          mask0 = mask0 and 0x00000008.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bit 3 cleared is -9, meaning submodel was present, so the plain constructor can take
    // its value directly.
    if (mask0 == -9) {
      return FirmwareUpdateRequest(
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "device_id", reader),
        version = version ?: throw Util.missingProperty("version", "version", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        submodel = submodel
      )
    } else {
      // Otherwise submodel was absent: the Kotlin synthetic constructor takes the mask as an extra
      // Int plus a marker, and bit 3 still set makes it use the declared default, null.
      val localConstructor = constructorRef ?:
          FirmwareUpdateRequest::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, FirmwareUpdateType::class.java, DeviceSubmodel::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      return localConstructor.newInstance(
          deviceId ?: throw Util.missingProperty("deviceId", "device_id", reader),
          version ?: throw Util.missingProperty("version", "version", reader),
          type ?: throw Util.missingProperty("type", "type", reader),
          submodel,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: FirmwareUpdateRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("device_id")
    intAdapter.toJson(writer, value_.deviceId)
    writer.name("version")
    stringAdapter.toJson(writer, value_.version)
    writer.name("type")
    firmwareUpdateTypeAdapter.toJson(writer, value_.type)
    writer.name("submodel")
    nullableDeviceSubmodelAdapter.toJson(writer, value_.submodel)
    writer.endObject()
  }
}
