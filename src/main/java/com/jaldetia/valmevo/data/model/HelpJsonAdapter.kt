/*
 * Converts Help to and from JSON with Moshi's streaming API, in the same pattern as
 * HealthAdvisorJsonAdapter. Names are matched by index against a fixed key list, each value is
 * read into a nullable local, and the object is built after the closing brace. Seven adapters from
 * the supplied Moshi handle the value types, including a parameterized one for the children list.
 * Required fields fail on both null and absence, while content, device and parent simply end up
 * null in either case. toJson writes all nine keys in a fixed order.
 */
package com.jaldetia.valmevo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [Help], in the shape of the generated one.
 * `content`, `device` and `parent` may be null or absent.
 */
class HelpJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Help>() {

    /**
     * Index order must match the when branches in fromJson; for example, "children" is 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "order", "type", "title", "content", "device", "parent", "children", "is_visible",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val helpTypeAdapter: JsonAdapter<HelpType> = moshi.adapter(HelpType::class.java, emptySet(), "type")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "content")
    /**
     * javaObjectType asks for java.lang.Integer instead of primitive int, giving an adapter that
     * accepts JSON null; device and parent share it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "device")
    /**
     * The element type must be the boxed Integer because Java generics cannot hold primitives.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
        emptySet(),
        "children",
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isVisible")

    override fun toString(): String = "GeneratedJsonAdapter(Help)"

    override fun fromJson(reader: JsonReader): Help {
        var id: Int? = null
        var order: Int? = null
        var type: HelpType? = null
        var title: String? = null
        var content: String? = null
        var device: Int? = null
        var parent: Int? = null
        var children: List<Int>? = null
        var isVisible: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
                2 -> type = helpTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                // There is no null check here: an explicit null, like a missing key, just leaves
                // these three fields null.
                4 -> content = nullableStringAdapter.fromJson(reader)
                5 -> device = nullableIntAdapter.fromJson(reader)
                6 -> parent = nullableIntAdapter.fromJson(reader)
                // The list itself must be present and non-null, though it may be empty.
                7 -> children = listOfIntAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("children", "children", reader)
                8 -> isVisible = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isVisible", "is_visible", reader)
                -1 -> {
                    // selectName did not consume this unknown key, so the name and its value are
                    // both skipped and reading continues at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the six required fields can fail here; the nullable ones pass through as collected.
        return Help(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            order = order ?: throw Util.missingProperty("order", "order", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            content = content,
            device = device,
            parent = parent,
            children = children ?: throw Util.missingProperty("children", "children", reader),
            isVisible = isVisible ?: throw Util.missingProperty("isVisible", "is_visible", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Help?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id"); intAdapter.toJson(writer, value_.id)
        writer.name("order"); intAdapter.toJson(writer, value_.order)
        writer.name("type"); helpTypeAdapter.toJson(writer, value_.type)
        writer.name("title"); stringAdapter.toJson(writer, value_.title)
        // A null value still goes through the nullable adapter instead of the key being skipped
        // here; whether the writer emits it depends on its null settings.
        writer.name("content"); nullableStringAdapter.toJson(writer, value_.content)
        writer.name("device"); nullableIntAdapter.toJson(writer, value_.device)
        writer.name("parent"); nullableIntAdapter.toJson(writer, value_.parent)
        writer.name("children"); listOfIntAdapter.toJson(writer, value_.children)
        writer.name("is_visible"); booleanAdapter.toJson(writer, value_.isVisible)
        writer.endObject()
    }
}
