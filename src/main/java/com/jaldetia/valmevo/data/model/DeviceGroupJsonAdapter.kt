/*
 * Converts DeviceGroup objects to and from JSON objects with Moshi, mapping the keys
 * alternate_name, scope_text and image onto alternateName, scopeText and imageUrl. fromJson reads
 * the object's keys once, in any order, matching each against options by index and reading its
 * value into a nullable local. It builds the DeviceGroup only after the object closes. toJson
 * writes the seven keys back in a fixed order, using the same three delegate adapters, which are
 * fetched from Moshi once at construction.
 */
package com.jaldetia.valmevo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceGroupJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeviceGroup>() {

    /**
     * selectName returns a key's position in this list, so the indices 0 to 6 in fromJson's when
     * branches depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "order",
        "name",
        "alternate_name",
        "scope_text",
        "image",
        "category",
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Shared by alternate_name and scope_text, so an explicit JSON null there is kept as null
     * instead of failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "alternateName")

    override fun toString(): String = "GeneratedJsonAdapter(DeviceGroup)"

    override fun fromJson(reader: JsonReader): DeviceGroup {
        var id: Int? = null
        var order: Int? = null
        var name: String? = null
        var alternateName: String? = null
        var scopeText: String? = null
        var imageUrl: String? = null
        var category: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are consumed together with their values and ignored, so
                    // extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key seen twice keeps its last value; an explicit null for a required field
                    // fails at once, naming the Kotlin property and the JSON key.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                3 -> {
                    alternateName = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    scopeText = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "image", reader)
                }
                6 -> {
                    category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category", "category", reader)
                }
            }
        }
        reader.endObject()
        // A missing required key is caught only here, after the whole object is read; checks run
        // in argument order, so an object lacking both name and image reports name.
        return DeviceGroup(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            order = order ?: throw Util.missingProperty("order", "order", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            alternateName = alternateName,
            scopeText = scopeText,
            imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image", reader),
            category = category ?: throw Util.missingProperty("category", "category", reader),
        )
    }

    /**
     * Nullable properties are written as null values, which appear in the output only when the
     * writer's serializeNulls setting is on.
     */
    override fun toJson(writer: JsonWriter, value: DeviceGroup?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("order")
        intAdapter.toJson(writer, value.order)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("alternate_name")
        nullableStringAdapter.toJson(writer, value.alternateName)
        writer.name("scope_text")
        nullableStringAdapter.toJson(writer, value.scopeText)
        writer.name("image")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("category")
        stringAdapter.toJson(writer, value.category)
        writer.endObject()
    }
}
