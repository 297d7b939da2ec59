/*
 * Reads and writes UserDevice as a JSON object with a single "devices" array of integers. Element
 * parsing goes through a List<Int> adapter obtained from the supplied Moshi instance. Unknown keys
 * are skipped, while a null or absent "devices" value raises an error.
 */
package com.jaldetia.valmevo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserDeviceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserDevice>() {
    /**
     * Index 0 in this table is what selectName returns for "devices"; unlisted names return -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("devices")

    private val listOfIntAdapter: JsonAdapter<List<Int>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "devices")

    /**
     * Example: {"devices":[3,5],"extra":1} gives UserDevice([3,5]), with "extra" skipped. If
     * "devices" appears twice, the last value wins.
     */
    override fun fromJson(reader: JsonReader): UserDevice {
        var devices: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null value is rejected here rather than left as an unset field.
                0 -> devices = listOfIntAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("devices", "devices", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached with devices still null only when the key never appeared, which is reported as a
        // missing property.
        return UserDevice(devices = devices ?: throw Util.missingProperty("devices", "devices",
                reader))
    }

    /**
     * Always writes the "devices" key. The value must be non-null unless the adapter is wrapped
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: UserDevice?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("devices")
        listOfIntAdapter.toJson(writer, value_.devices)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(32)
            .append("GeneratedJsonAdapter(").append("UserDevice").append(')')
            .toString()
}
