/*
 * Converts DeviceGroupSelectionRequest to and from a JSON object with one key, "device_group_id",
 * holding a list of ints. Reading matches names against the options table, decodes the list with a
 * List<Integer> adapter from Moshi and skips any other key. Writing always emits the key. The
 * field is optional, so a missing key or a JSON null gives a request whose list is null rather
 * than an error.
 */
package com.jaldetia.valmevo.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DeviceGroupSelectionRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<DeviceGroupSelectionRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("device_group_id")

    /**
     * Int::class.javaObjectType gives the boxed Integer type, because a list's element type
     * argument cannot be the primitive int.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "deviceGroupIds")

    override fun toString(): String = "GeneratedJsonAdapter(DeviceGroupSelectionRequest)"

    override fun fromJson(reader: JsonReader): DeviceGroupSelectionRequest {
        var deviceGroupIds: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deviceGroupIds = nullableListOfIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeviceGroupSelectionRequest(deviceGroupIds = deviceGroupIds)
    }

    override fun toJson(writer: JsonWriter, value_: DeviceGroupSelectionRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("device_group_id")
        nullableListOfIntAdapter.toJson(writer, value_.deviceGroupIds)
        writer.endObject()
    }
}
