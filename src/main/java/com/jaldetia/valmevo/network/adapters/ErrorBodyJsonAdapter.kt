/*
 * Reads and writes the ErrorBody JSON object, with its statusCode, error and message fields,
 * through Moshi. It reuses one Int adapter, one String adapter and one List<String> adapter, all
 * created in the constructor. fromJson stores each known field in a local nullable variable and
 * skips unknown names. After endObject it throws for any field that never appeared, so all three
 * are required. The message field is accepted either as a plain string or as an array of strings.
 */
package com.jaldetia.valmevo.network.adapters

import com.jaldetia.valmevo.network.models.ErrorBody
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ErrorBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorBody>() {
    /**
     * The order of the names sets the indices that selectName returns, so 0, 1 and 2 in the when
     * below must stay in step with this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("statusCode", "error", "message")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "statusCode")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "error")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "message")

    override fun fromJson(reader: JsonReader): ErrorBody? {
        var statusCode: Int? = null
        var error: String? = null
        var message: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> statusCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode", "statusCode", reader)
                1 -> error = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error", reader)
                // "message" may arrive either as a single string or as a list of strings
                2 -> try {
                    val msg = stringAdapter.fromJson(reader)
                    // A string "x" becomes ["x"]. A null or empty string becomes an empty list, so
                    // message never reaches the missing-property check in that case.
                    message = if (msg.isNullOrEmpty()) {
                        emptyList()
                    } else {
                        listOf(msg)
                    }
                } catch (e: JsonDataException) {
                    // Reached when reading the value as a string throws, as it does for an array
                    // such as ["a","b"]. The list adapter then reads that value.
                    message = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("message", "message", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // These checks run after endObject, so field order in the JSON does not matter. An
        // explicit null for statusCode or error has already thrown unexpectedNull inside the loop.
        if (statusCode == null) throw Util.missingProperty("statusCode", "statusCode", reader)
        if (error == null) throw Util.missingProperty("error", "error", reader)
        if (message == null) throw Util.missingProperty("message", "message", reader)

        return ErrorBody(statusCode, error, message)
    }

    override fun toJson(writer: JsonWriter, value_: ErrorBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("statusCode")
        intAdapter.toJson(writer, value_.statusCode)
        writer.name("error")
        stringAdapter.toJson(writer, value_.error)
        writer.name("message")
        // message is always written as an array, even when it was read from a single string, so a
        // round trip changes "x" into ["x"].
        listOfStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
