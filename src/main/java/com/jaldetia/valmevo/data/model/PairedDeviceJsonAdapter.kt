/*
 * Converts PairedDevice to and from JSON by hand. Keys are matched through a fixed option table,
 * and each value goes to an Int adapter or a nullable String adapter taken from the shared Moshi
 * instance. Reading collects fields into nullable locals and builds the object only after the
 * closing brace, so null values and missing keys are reported separately.
 */
package com.jaldetia.valmevo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("FunctionName")
class PairedDeviceJsonAdapter(moshi: Moshi) : JsonAdapter<PairedDevice>() {

    /**
     * The order fixes the indices that selectName returns: 0 is id, 1 is device and 2 is bt_lap,
     * so reordering these also means changing fromJson.
     */
    private val options = JsonReader.Options.of(
        "id",
        "device",
        "bt_lap",
    )
    private val intAdapter = moshi.adapter<Int>(
        Int::class.java,
        emptySet(),
        "id",
    )
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "mac",
    )

    override fun fromJson(reader: JsonReader): PairedDevice {
        var _id: Int? = null
        var _deviceId: Int? = null
        var _mac: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> _id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> _deviceId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "device", reader)
                // An explicit null and an absent bt_lap both leave mac null, so the two cases
                // can't be told apart after reading.
                2 -> _mac = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // For unknown keys selectName returns -1 without consuming the name, so the
                    // name and its whole value must both be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PairedDevice(
            id = _id ?: throw Util.missingProperty("id", "id", reader),
            deviceId = _deviceId ?: throw Util.missingProperty("deviceId", "device", reader),
            mac = _mac,
        )
    }

    override fun toJson(writer: JsonWriter, value_: PairedDevice?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("device")
        intAdapter.toJson(writer, value_.deviceId)
        writer.name("bt_lap")
        nullableStringAdapter.toJson(writer, value_.mac)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PairedDevice)"
}
