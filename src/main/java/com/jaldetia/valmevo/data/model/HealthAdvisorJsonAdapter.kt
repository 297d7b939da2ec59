/*
 * Converts HealthAdvisor to and from JSON objects with Moshi's streaming reader and writer. Each
 * key is matched by index against a fixed list. Three adapters, looked up from the supplied Moshi
 * at construction, read and write the int, boolean and string values. fromJson collects each field
 * into a nullable local and builds the object only after the closing brace, so key order in the
 * input does not matter. toJson writes all nine keys in a fixed order.
 */
package com.jaldetia.valmevo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [HealthAdvisor], in the shape of the generated one.
 */
class HealthAdvisorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HealthAdvisor>() {

    /**
     * Positions here are the indexes selectName returns in fromJson, so reordering this list means
     * renumbering the when branches; for example, "is_visible" is index 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "order", "is_visible", "title", "content", "subtitle", "label", "image", "video",
    )

    /**
     * Int::class.java is the primitive int type, and this one adapter instance is shared by id and
     * order.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isVisible")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun toString(): String = "GeneratedJsonAdapter(HealthAdvisor)"

    override fun fromJson(reader: JsonReader): HealthAdvisor {
        var id: Int? = null
        var order: Int? = null
        var isVisible: Boolean? = null
        var title: String? = null
        var content: String? = null
        var subtitle: String? = null
        var label: String? = null
        var image: String? = null
        var video: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and a JSON null for any field is
            // rejected at once rather than stored.
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
                2 -> isVisible = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isVisible", "is_visible", reader)
                3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                4 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                5 -> subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle", "subtitle", reader)
                6 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                7 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                8 -> video = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("video", "video", reader)
                -1 -> {
                    // -1 means the key is not in options and has not been consumed, so both the
                    // name and its value must be skipped to keep the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and fails here with both the Kotlin
        // property and the JSON key named, for example isVisible and is_visible.
        return HealthAdvisor(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            order = order ?: throw Util.missingProperty("order", "order", reader),
            isVisible = isVisible ?: throw Util.missingProperty("isVisible", "is_visible", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            content = content ?: throw Util.missingProperty("content", "content", reader),
            subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
            label = label ?: throw Util.missingProperty("label", "label", reader),
            image = image ?: throw Util.missingProperty("image", "image", reader),
            video = video ?: throw Util.missingProperty("video", "video", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: HealthAdvisor?) {
        // Only non-null values are accepted; a caller that must write null uses the nullSafe()
        // wrapper, as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id"); intAdapter.toJson(writer, value_.id)
        writer.name("order"); intAdapter.toJson(writer, value_.order)
        writer.name("is_visible"); booleanAdapter.toJson(writer, value_.isVisible)
        writer.name("title"); stringAdapter.toJson(writer, value_.title)
        writer.name("content"); stringAdapter.toJson(writer, value_.content)
        writer.name("subtitle"); stringAdapter.toJson(writer, value_.subtitle)
        writer.name("label"); stringAdapter.toJson(writer, value_.label)
        writer.name("image"); stringAdapter.toJson(writer, value_.image)
        writer.name("video"); stringAdapter.toJson(writer, value_.video)
        writer.endObject()
    }
}
