/*
 * Reads and writes ActivityType as a JSON object with the required keys id and name, using Int and
 * String adapters supplied by Moshi. fromJson records matched values and ignores unknown keys.
 * Once the object closes, it rejects the object if either key is missing. toJson always emits both
 * keys.
 */
package com.jaldetia.valmevo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class ActivityTypeJsonAdapter(moshi: Moshi) : JsonAdapter<ActivityType>() {

    /**
     * selectName returns 0 for "id" and 1 for "name", which matches the when-branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String {
        // The capacity of 34 equals the length of the label appended next.
        val sb = StringBuilder(34)
        sb.append("GeneratedJsonAdapter(ActivityType)")
        return sb.toString()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ActivityType {
        reader.beginObject()
        var id: Int? = null
        var name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                -1 -> {
                    // selectName does not consume an unmatched name, so the name and its value are
                    // skipped explicitly.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check runs only after endObject. For example, {"id": 3} leaves name null and fails
        // with a missing-property error.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        return ActivityType(id, name)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ActivityType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
