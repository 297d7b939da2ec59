/*
 * Converts FileUploadResponse to and from a JSON object carrying one required "url" string.
 * Reading decodes that key with a String adapter from Moshi, ignores every other key and
 * constructs the response once the object closes. Writing emits only the url key.
 */
package com.jaldetia.valmevo.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FileUploadResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FileUploadResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "url")

    override fun toString(): String = "GeneratedJsonAdapter(FileUploadResponse)"

    override fun fromJson(reader: JsonReader): FileUploadResponse {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null url is rejected here, while an absent url surfaces as missingProperty
                // when the response is built; for example {"size": 4} skips size and then fails on
                // url.
                0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FileUploadResponse(
                url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FileUploadResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
