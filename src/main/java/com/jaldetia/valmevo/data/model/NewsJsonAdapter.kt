/*
 * Converts News to and from JSON with Moshi, using one adapter for each field type: int, nullable
 * string, nullable Boolean, Date and non-null string. fromJson reads the keys in any order into
 * nullable locals and builds News after endObject. The required fields id, created_at and image
 * throw on an explicit null or when absent. The four optional fields stay null when absent. toJson
 * writes all seven keys every time, in a fixed order.
 */
package com.jaldetia.valmevo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

/**
 * GENERATED
 * DO NOT MODIFY
 */
class NewsJsonAdapter(moshi: Moshi) : JsonAdapter<News>() {
  /**
   * A name's position in this list is its case number in fromJson, running from 0 for id to 6 for
   * image.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "external_url",
      "is_details_visible", "created_at", "title", "content", "image")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "externalUrl")

  /**
   * javaObjectType requests the boxed Boolean type, so a JSON null can be read as a null value.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isDetailsVisible")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "createdAt")

  /**
   * Uses the same String type as nullableStringAdapter but serves image, whose null fromJson
   * rejects.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "image")

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("News").append(')') }

  override fun fromJson(reader: JsonReader): News {
    var id: Int? = null
    var externalUrl: String? = null
    var isDetailsVisible: Boolean? = null
    var createdAt: Date? = null
    var title: String? = null
    var content: String? = null
    var image: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // Optional fields get no null check, so an explicit null and an absent key both leave
        // null.
        1 -> externalUrl = nullableStringAdapter.fromJson(reader)
        2 -> isDetailsVisible = nullableBooleanAdapter.fromJson(reader)
        3 -> createdAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "created_at", reader)
        4 -> title = nullableStringAdapter.fromJson(reader)
        5 -> content = nullableStringAdapter.fromJson(reader)
        6 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object holding only id, created_at and image yields a News whose other four
    // properties are null.
    return News(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        externalUrl = externalUrl,
        isDetailsVisible = isDetailsVisible,
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        title = title,
        content = content,
        image = image ?: throw Util.missingProperty("image", "image", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: News?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("external_url")
    nullableStringAdapter.toJson(writer, value_.externalUrl)
    writer.name("is_details_visible")
    nullableBooleanAdapter.toJson(writer, value_.isDetailsVisible)
    writer.name("created_at")
    dateAdapter.toJson(writer, value_.createdAt)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("content")
    nullableStringAdapter.toJson(writer, value_.content)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.endObject()
  }
}
