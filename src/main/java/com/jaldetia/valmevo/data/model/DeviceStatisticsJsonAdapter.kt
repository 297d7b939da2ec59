/*
 * Converts DeviceStatistics to and from a JSON object, mapping the key usage_time to the property
 * usageTime, with an Int adapter for device and a Double adapter for usageTime. Both keys must be
 * present and non-null when reading, and unknown keys are skipped.
 */
package com.jaldetia.valmevo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceStatisticsJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceStatistics>() {
  /**
   * Index 0 selects device and index 1 selects usage_time, and any other key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("device", "usage_time")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "device")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "usageTime")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("DeviceStatistics").append(')')
   }

  override fun fromJson(reader: JsonReader): DeviceStatistics {
    var device: Int? = null
    var usageTime: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> device = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device", "device",
            reader)
        // The error passes both the property name usageTime and the JSON key usage_time.
        1 -> usageTime = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("usageTime",
            "usage_time", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"device":2,"usage_time":1.5} this returns device 2 with usage time 1.5, and without
    // usage_time it throws.
    return DeviceStatistics(
        device = device ?: throw Util.missingProperty("device", "device", reader),
        usageTime = usageTime ?: throw Util.missingProperty("usageTime", "usage_time", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeviceStatistics?) {
    // A null value cannot be written as an object, so this throws instead of writing JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("device")
    intAdapter.toJson(writer, value_.device)
    writer.name("usage_time")
    doubleAdapter.toJson(writer, value_.usageTime)
    writer.endObject()
  }
}
