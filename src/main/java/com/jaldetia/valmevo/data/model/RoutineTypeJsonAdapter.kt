/*
 * Converts RoutineType to and from a JSON object with keys id, name and code, all three required.
 * fromJson fills local variables as keys arrive in any order. It builds the object only once every
 * key has been seen.
 */
package com.jaldetia.valmevo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RoutineTypeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RoutineType>() {
  /**
   * The branch numbers in fromJson are these positions: id 0, name 1, code 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "code")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Code strings become RoutineTypeCode values through whichever adapter Moshi supplies for that
   * enum.
   */
  private val routineTypeCodeAdapter: JsonAdapter<RoutineTypeCode> =
      moshi.adapter(RoutineTypeCode::class.java, emptySet(), "code")

  /**
   * 33 is the label's exact length: 21 prefix characters, 11 for RoutineType and the closing
   * bracket.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("RoutineType").append(')') }

  public override fun fromJson(reader: JsonReader): RoutineType {
    var id: Int? = null
    var name: String? = null
    var code: RoutineTypeCode? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // An explicit null for code fails here, even though RoutineTypeCode has an UNDEFINED
        // constant.
        2 -> code = routineTypeCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
            "code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in argument order, so an object lacking both name and code reports
    // name.
    return RoutineType(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        code = code ?: throw Util.missingProperty("code", "code", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RoutineType?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("code")
    routineTypeCodeAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
