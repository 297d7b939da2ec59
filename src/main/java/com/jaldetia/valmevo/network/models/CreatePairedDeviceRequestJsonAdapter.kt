/*
 * Converts CreatePairedDeviceRequest to and from a JSON object whose keys "device_id" and "bt_lap"
 * map to deviceId and mac. Reading matches each name against the options table and passes the
 * value to an Int or String adapter taken from Moshi at construction. The request is built only
 * after the object closes, so both keys are required. Writing emits both keys in a fixed order.
 */
package com.jaldetia.valmevo.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreatePairedDeviceRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreatePairedDeviceRequest>() {

    /**
     * The order here sets the indices that selectName returns, so 0 must stay device_id and 1 must
     * stay bt_lap to match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("device_id", "bt_lap")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "deviceId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "mac")

    override fun toString(): String = "GeneratedJsonAdapter(CreatePairedDeviceRequest)"

    override fun fromJson(reader: JsonReader): CreatePairedDeviceRequest {
        var deviceId: Int? = null
        var mac: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deviceId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
                        "device_id", reader)
                1 -> mac = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mac",
                        "bt_lap", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key leaves its local null and throws missingProperty here; for example
        // {"device_id": 3} fails on bt_lap. An explicit JSON null has already failed inside the
        // loop with unexpectedNull.
        return CreatePairedDeviceRequest(
                deviceId = deviceId ?: throw Util.missingProperty("deviceId", "device_id", reader),
                mac = mac ?: throw Util.missingProperty("mac", "bt_lap", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreatePairedDeviceRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("device_id")
        intAdapter.toJson(writer, value_.deviceId)
        writer.name("bt_lap")
        stringAdapter.toJson(writer, value_.mac)
        writer.endObject()
    }
}
