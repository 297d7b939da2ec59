/*
 * Converts an Exercise to and from a JSON object with Moshi, pairing each Kotlin property with a
 * snake_case key. fromJson reads the object once. It matches each key against a fixed options
 * table by index, keeps each value in a local, and builds the Exercise only after the whole object
 * is consumed. As a result, an explicit null in a required key fails at once, while a missing
 * required key is found only at the end. toJson writes the same keys in the same order as the
 * table, and the six child adapters, taken from Moshi at construction, are shared by every field
 * of their type.
 */
package com.jaldetia.valmevo.data.model

import com.valmevo.ble.device_managers.valmevoX.data.BleValmevoXSessionType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ExerciseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Exercise>() {
    /**
     * The position of each key is the index selectName returns, so the numbered branches in
     * fromJson depend on this order, and inserting or reordering a key means renumbering every
     * branch after it; note that hypericex_type feeds valmevoXType and duration feeds
     * durationInSec.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "name",
            "video",
            "description",
            "image",
            "duration",
            "devices",
            "device_group",
            "device_attachments",
            "zones",
            "zone_boost",
            "hypericex_type",
            "cold_duration",
            "hot_duration",
            "contrast_cycles",
            "hot_intensity",
            "cold_intensity",
        )

    /**
     * Shared by both required Int fields, id and duration; the label passed as the third argument
     * does not limit it to id.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "id",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name",
        )

    /**
     * Same lookup as stringAdapter, with only its declared type differing, which lets video and
     * image keep a null that name and description reject.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "videoUrl",
        )

    /**
     * Boxed Integer elements inside a List; used for both devices and device_attachments, where
     * the list itself is required.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(),
            "deviceIds",
        )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "deviceGroupId",
        )

    /**
     * Reads hypericex_type into the session enum; how constants map to JSON text is decided by
     * whatever adapter Moshi supplies for that type.
     */
    private val nullableBleValmevoXSessionTypeAdapter: JsonAdapter<BleValmevoXSessionType?> =
        moshi.adapter(
            BleValmevoXSessionType::class.java,
            emptySet(),
            "valmevoXType",
        )

    override fun toString(): String = "GeneratedJsonAdapter(Exercise)"

    override fun fromJson(reader: JsonReader): Exercise {
        reader.beginObject()
        // Every local starts as null, so after the loop null means the key was absent, or, for
        // optional fields, present as null; a key seen twice simply overwrites the earlier value.
        var id: Int? = null
        var name: String? = null
        var description: String? = null
        var duration: Int? = null
        var deviceIds: List<Int>? = null
        var attachmentIds: List<Int>? = null
        var imageUrl: String? = null
        var videoUrl: String? = null
        var deviceGroupId: Int? = null
        var zones: Int? = null
        var zoneBoost: Int? = null
        var valmevoXType: BleValmevoXSessionType? = null
        var hotDuration: Int? = null
        var coldDuration: Int? = null
        var contrastCycles: Int? = null
        var hotIntensity: Int? = null
        var coldIntensity: Int? = null

        // selectName compares the next key with options and returns its index, or -1 for any key
        // not in the table.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A required field given an explicit JSON null fails here, mid-object, with an
                    // error naming both the property and the key.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }

                2 -> {
                    videoUrl = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                }

                4 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    // The error names durationInSec, the Exercise property, while the JSON key is
                    // duration.
                    duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("durationInSec", "duration", reader)
                }

                6 -> {
                    deviceIds =
                        listOfIntAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("deviceIds", "devices", reader)
                }

                7 -> {
                    deviceGroupId = nullableIntAdapter.fromJson(reader)
                }

                8 -> {
                    attachmentIds =
                        listOfIntAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("attachmentIds", "device_attachments", reader)
                }

                9 -> {
                    zones = nullableIntAdapter.fromJson(reader)
                }

                10 -> {
                    zoneBoost = nullableIntAdapter.fromJson(reader)
                }

                11 -> {
                    valmevoXType = nullableBleValmevoXSessionTypeAdapter.fromJson(reader)
                }

                // Index 12 is cold_duration and 13 is hot_duration, following the table order even
                // though the locals are declared hot first.
                12 -> {
                    coldDuration = nullableIntAdapter.fromJson(reader)
                }

                13 -> {
                    hotDuration = nullableIntAdapter.fromJson(reader)
                }

                14 -> {
                    contrastCycles = nullableIntAdapter.fromJson(reader)
                }

                15 -> {
                    hotIntensity = nullableIntAdapter.fromJson(reader)
                }

                16 -> {
                    coldIntensity = nullableIntAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown keys are consumed name then value so the reader stays aligned; an
                    // extra "notes":{...} is skipped whole, nested content included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, leaving the reader just after this object, so a caller
        // reading an array of exercises continues at the next element.
        reader.endObject()

        // Six keys must have appeared: id, name, description, duration, devices and
        // device_attachments, while the rest default to null. For example,
        // {"id":3,"name":"Plank","description":"d","duration":60,"devices":[1],"device_attachments":[]}
        // gives durationInSec 60 with null imageUrl, videoUrl and zones, whereas dropping
        // "devices" throws missingProperty for deviceIds.
        return Exercise(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            durationInSec = duration ?: throw Util.missingProperty("durationInSec", "duration", reader),
            deviceIds = deviceIds ?: throw Util.missingProperty("deviceIds", "devices", reader),
            attachmentIds = attachmentIds ?: throw Util.missingProperty("attachmentIds", "device_attachments", reader),
            imageUrl = imageUrl,
            videoUrl = videoUrl,
            deviceGroupId = deviceGroupId,
            zones = zones,
            zoneBoost = zoneBoost,
            valmevoXType = valmevoXType,
            coldDuration = coldDuration,
            hotDuration = hotDuration,
            contrastCycles = contrastCycles,
            hotIntensity = hotIntensity,
            coldIntensity = coldIntensity,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Exercise?,
    ) {
        // Only non-null values are written here; wrapping this adapter with nullSafe() is what
        // lets a null Exercise be written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in options order, using the same names fromJson reads, so the output
        // parses back into the same field values.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("video")
        // Optional fields are passed through even when null, and whether a null pair appears in
        // the output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.videoUrl)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("duration")
        intAdapter.toJson(writer, value_.durationInSec)
        writer.name("devices")
        listOfIntAdapter.toJson(writer, value_.deviceIds)
        writer.name("device_group")
        nullableIntAdapter.toJson(writer, value_.deviceGroupId)
        writer.name("device_attachments")
        listOfIntAdapter.toJson(writer, value_.attachmentIds)
        writer.name("zones")
        nullableIntAdapter.toJson(writer, value_.zones)
        writer.name("zone_boost")
        nullableIntAdapter.toJson(writer, value_.zoneBoost)
        writer.name("hypericex_type")
        nullableBleValmevoXSessionTypeAdapter.toJson(writer, value_.valmevoXType)
        writer.name("cold_duration")
        nullableIntAdapter.toJson(writer, value_.coldDuration)
        writer.name("hot_duration")
        nullableIntAdapter.toJson(writer, value_.hotDuration)
        writer.name("contrast_cycles")
        nullableIntAdapter.toJson(writer, value_.contrastCycles)
        writer.name("hot_intensity")
        nullableIntAdapter.toJson(writer, value_.hotIntensity)
        writer.name("cold_intensity")
        nullableIntAdapter.toJson(writer, value_.coldIntensity)
        writer.endObject()
    }
}
