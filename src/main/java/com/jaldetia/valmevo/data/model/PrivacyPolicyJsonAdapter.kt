/*
 * Serializes PrivacyPolicy to JSON and back, with title and content required and id optional. One
 * String adapter serves both text keys, and unknown keys are skipped.
 */
package com.jaldetia.valmevo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("FunctionName")
class PrivacyPolicyJsonAdapter(moshi: Moshi) : JsonAdapter<PrivacyPolicy>() {

    /**
     * Indices 0, 1 and 2 here must line up with the branches in fromJson.
     */
    private val options = JsonReader.Options.of(
        "id",
        "title",
        "content",
    )
    private val intAdapter = moshi.adapter<Int>(
        Int::class.java,
        emptySet(),
        "id",
    )
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "title",
    )

    override fun fromJson(reader: JsonReader): PrivacyPolicy {
        // Starting at 0 mirrors the constructor's default, so an absent id yields 0 with no error:
        // {"title":"T","content":"C"} becomes PrivacyPolicy(0, "T", "C"), while an explicit null
        // id still throws.
        var _id: Int = 0
        var _title: String? = null
        var _content: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> _id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> _title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> _content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only title and content can raise a missing-property error here, since _id is never null.
        return PrivacyPolicy(
            id = _id,
            title = _title ?: throw Util.missingProperty("title", "title", reader),
            content = _content ?: throw Util.missingProperty("content", "content", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: PrivacyPolicy?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // id is always written, even when it is the default 0, so the output carries the key that
        // reading treats as optional.
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PrivacyPolicy)"
}
