/*
 * Converts Feature objects to and from JSON for Moshi, with one delegate adapter built from the
 * Moshi instance per property type. fromJson collects values into nullable locals while it reads
 * names in any order. It builds the Feature only after the object closes and throws if a required
 * key never appeared. toJson writes all eleven keys in a fixed order under the same JSON names.
 */
package com.jaldetia.valmevo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class FeatureJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Feature>() {
    /**
     * Positions in this list are the indices matched in fromJson, so adding or reordering names
     * must change the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "title",
            "subtitle",
            "description",
            "label",
            "order",
            "is_visible",
            "type",
            "image",
            "video",
            "routine")

    /**
     * Shared by id and order, which must both be non-null ints.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "id")

    /**
     * Shared by title, subtitle and image, all required and non-null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    /**
     * Shared by description, label and video; a JSON null and an absent key both leave the
     * property null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isVisible")

    private val featureTypeAdapter: JsonAdapter<FeatureType> =
        moshi.adapter(FeatureType::class.java, emptySet(), "type")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "routineId")

    public override fun toString(): String = buildString(29) {
            append("GeneratedJsonAdapter(").append("Feature").append(')') }

    /**
     * For {"id":3,"title":"A","subtitle":"B","order":1,"type":"VIDEO","image":"x"} this returns a
     * Feature whose description, label, isVisible, videoUrl and routineId are null.
     */
    public override fun fromJson(reader: JsonReader): Feature {
        var id: Int? = null
        var title: String? = null
        var subtitle: String? = null
        var description: String? = null
        var label: String? = null
        var order: Int? = null
        var isVisible: Boolean? = null
        var type: FeatureType? = null
        var imageUrl: String? = null
        var videoUrl: String? = null
        var routineId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Required fields reject an explicit JSON null here; a key that is absent is
                // caught later, when the Feature is built.
                0 -> id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> subtitle = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle", "subtitle", reader)
                3 -> description = this.nullableStringAdapter.fromJson(reader)
                4 -> label = this.nullableStringAdapter.fromJson(reader)
                5 -> order = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
                6 -> isVisible = this.nullableBooleanAdapter.fromJson(reader)
                7 -> type = this.featureTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                8 -> imageUrl = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "image", reader)
                9 -> videoUrl = this.nullableStringAdapter.fromJson(reader)
                // Unlike the routine key in FavoriteRoutine, routine is optional here, so null or
                // absence leaves routineId null.
                10 -> routineId = this.nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required local that is still null here means its key never appeared, which throws;
        // optional locals pass through as null.
        return Feature(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
            description = description,
            label = label,
            order = order ?: throw Util.missingProperty("order", "order", reader),
            isVisible = isVisible,
            type = type ?: throw Util.missingProperty("type", "type", reader),
            imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image", reader),
            videoUrl = videoUrl,
            routineId = routineId
        )
    }

    /**
     * A null Feature throws instead of being written as JSON null.
     */
    public override fun toJson(writer: JsonWriter, value_: Feature?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value_.id)
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        this.stringAdapter.toJson(writer, value_.subtitle)
        writer.name("description")
        // Whether null optional values appear as name:null or are dropped depends on the writer's
        // serializeNulls setting.
        this.nullableStringAdapter.toJson(writer, value_.description)
        writer.name("label")
        this.nullableStringAdapter.toJson(writer, value_.label)
        writer.name("order")
        this.intAdapter.toJson(writer, value_.order)
        writer.name("is_visible")
        this.nullableBooleanAdapter.toJson(writer, value_.isVisible)
        writer.name("type")
        this.featureTypeAdapter.toJson(writer, value_.type)
        writer.name("image")
        this.stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("video")
        this.nullableStringAdapter.toJson(writer, value_.videoUrl)
        writer.name("routine")
        this.nullableIntAdapter.toJson(writer, value_.routineId)
        writer.endObject()
    }
}
