/*
 * Reads and writes CalculationParameters as a JSON object with five keys: id, decay_constant,
 * hygiene_constant, default_drm and hygiene_start_score. Field values pass through one Int adapter
 * and one Double adapter from the given Moshi instance. fromJson fills nullable locals in whatever
 * order the keys arrive and skips unknown keys. It constructs the model only once the object is
 * closed, failing if any key was missing. toJson writes every key in a fixed order.
 */
package com.jaldetia.valmevo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CalculationParametersJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CalculationParameters>() {
  /**
   * Positions 0 to 4 correspond to the when branches in fromJson, so reordering these names
   * requires renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "decay_constant",
      "hygiene_constant", "default_drm", "hygiene_start_score")

  /**
   * Serves both id and hygieneStartScore.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "id")

  /**
   * Serves all three Double fields.
   */
  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.java, emptySet(), "decayConstant")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CalculationParameters").append(')') }

  override fun fromJson(reader: JsonReader): CalculationParameters {
    var id: Int? = null
    var decayConstant: Double? = null
    var hygieneConstant: Double? = null
    var defaultDecayRateModifier: Double? = null
    var hygieneStartScore: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a key not listed in options, and that key is then skipped along
      // with its value.
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> decayConstant = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("decayConstant",
            "decay_constant", reader)
        2 -> hygieneConstant = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hygieneConstant",
            "hygiene_constant", reader)
        3 -> defaultDecayRateModifier = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("defaultDecayRateModifier", "default_drm", reader)
        // An explicit null for any known key throws immediately rather than being treated as
        // absent.
        4 -> hygieneStartScore = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("hygieneStartScore", "hygiene_start_score", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object lacking default_drm throws a missing-property error naming both
    // defaultDecayRateModifier and default_drm.
    return CalculationParameters(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        decayConstant = decayConstant ?: throw Util.missingProperty("decayConstant", "decay_constant",
            reader),
        hygieneConstant = hygieneConstant ?:
            throw Util.missingProperty("hygieneConstant", "hygiene_constant", reader),
        defaultDecayRateModifier = defaultDecayRateModifier ?:
            throw Util.missingProperty("defaultDecayRateModifier", "default_drm", reader),
        hygieneStartScore = hygieneStartScore ?:
            throw Util.missingProperty("hygieneStartScore", "hygiene_start_score", reader)
    )
  }

  /**
   * A null argument throws instead of writing a JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: CalculationParameters?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("decay_constant")
    doubleAdapter.toJson(writer, value_.decayConstant)
    writer.name("hygiene_constant")
    doubleAdapter.toJson(writer, value_.hygieneConstant)
    writer.name("default_drm")
    doubleAdapter.toJson(writer, value_.defaultDecayRateModifier)
    writer.name("hygiene_start_score")
    intAdapter.toJson(writer, value_.hygieneStartScore)
    writer.endObject()
  }
}
