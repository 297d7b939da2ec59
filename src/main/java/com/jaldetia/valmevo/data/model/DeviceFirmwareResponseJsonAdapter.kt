package com.jaldetia.valmevo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes DeviceFirmwareResponse by hand with Moshi's streaming JsonReader and
 * JsonWriter, delegating strings and Firmware objects to adapters taken from the given Moshi.
 * Reading fills four nullable locals keyed by option index, then builds the object. Writing emits
 * the same four keys in a fixed order.
 */
class DeviceFirmwareResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceFirmwareResponse>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson must follow this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options
            .of("firmware_version",
            "MCU_version", "firmware", "MCU_firmware")

    /**
     * One shared adapter serves both version strings, firmwareVersion and mcuVersion.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "firmwareVersion")

    private val nullableFirmwareAdapter: JsonAdapter<Firmware?> =
            moshi.adapter(Firmware::class.java, emptySet(), "firmware")

    /**
     * The 44 passed to buildString only sets the builder's starting capacity.
     */
    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("DeviceFirmwareResponse").append(')')
    }

            public override fun fromJson(reader: JsonReader): DeviceFirmwareResponse {
        var firmwareVersion: String? = null
        var mcuVersion: String? = null
        var firmware: Firmware? = null
        var mcu: Firmware? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, a key "firmware" matches index 2 and its value goes to the firmware
            // local. If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> firmwareVersion = nullableStringAdapter.fromJson(reader)
                        1 -> mcuVersion = nullableStringAdapter.fromJson(reader)
                        2 -> firmware = nullableFirmwareAdapter.fromJson(reader)
                        3 -> mcu = nullableFirmwareAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> Unit
            }
        }

                reader.endObject()
        // No field is required, so any key left out of the JSON stays null here.
        return DeviceFirmwareResponse(
                firmwareVersion,
                mcuVersion,
                firmware,
                mcu
        )
    }

            override fun toJson(writer: JsonWriter, value: DeviceFirmwareResponse?) {
        // A null top-level value is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four names are written even when their values are null, in the same order as the
        // options.
        writer.beginObject()
        writer.name("firmware_version")
        nullableStringAdapter.toJson(writer, value.firmwareVersion)
        writer.name("MCU_version")
        nullableStringAdapter.toJson(writer, value.mcuVersion)
        writer.name("firmware")
        nullableFirmwareAdapter.toJson(writer, value.firmware)
        writer.name("MCU_firmware")
        nullableFirmwareAdapter.toJson(writer, value.mcu)
        writer.endObject()
    }
}
