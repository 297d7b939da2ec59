/*
 * Converts DeviceSelectionRequest to and from a JSON object with one key, "device_id", holding a
 * list of ints. Reading decodes that key with a List<Integer> adapter from Moshi and skips every
 * other name. Writing always emits the key. No error is raised when the key is missing or null, so
 * the request can end up with a null list.
 */
package com.jaldetia.valmevo.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DeviceSelectionRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<DeviceSelectionRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("device_id")

    /**
     * javaObjectType supplies the boxed Integer, since a generic list element type cannot be a
     * primitive int.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
                    emptySet(), "deviceIds")

    override fun toString(): String = "GeneratedJsonAdapter(DeviceSelectionRequest)"

    override fun fromJson(reader: JsonReader): DeviceSelectionRequest {
        var deviceIds: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deviceIds = nullableListOfIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeviceSelectionRequest(deviceIds = deviceIds)
    }

    override fun toJson(writer: JsonWriter, value_: DeviceSelectionRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("device_id")
        nullableListOfIntAdapter.toJson(writer, value_.deviceIds)
        writer.endObject()
    }
}
