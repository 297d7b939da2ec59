/*
 * Reads and writes PhotoUpdate as a one-key JSON object, passing the number to Moshi's Int adapter
 * and skipping any other keys.
 */
package com.jaldetia.valmevo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("FunctionName")
class PhotoUpdateJsonAdapter(moshi: Moshi) : JsonAdapter<PhotoUpdate>() {

    private val options = JsonReader.Options.of(
        "profile_picture_id",
    )
    private val intAdapter = moshi.adapter<Int>(
        Int::class.java,
        emptySet(),
        "profilePictureId",
    )

    override fun fromJson(reader: JsonReader): PhotoUpdate {
        var _profilePictureId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws right here, and if the key repeats, the last value wins.
                0 -> _profilePictureId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profilePictureId", "profile_picture_id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key is still null at this point and throws a missing-property error; for
        // example, {} fails, while {"profile_picture_id": 7, "x": 1} yields PhotoUpdate(7).
        return PhotoUpdate(
            profilePictureId = _profilePictureId ?: throw Util.missingProperty("profilePictureId", "profile_picture_id", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: PhotoUpdate?) {
        // Null input is rejected rather than written as JSON null, so callers that need nulls wrap
        // this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("profile_picture_id")
        intAdapter.toJson(writer, value_.profilePictureId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PhotoUpdate)"
}
