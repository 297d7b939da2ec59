/*
 * Moshi adapter that converts CompleteCustomRoutineRequest to and from a JSON object with fourteen
 * snake_case keys: thirteen nullable integers and one nullable Date. fromJson reads keys in any
 * order into locals and records in a bit mask which keys appeared. If all fourteen appeared, it
 * calls the constructor directly. Otherwise it calls the class's synthetic defaults constructor
 * through reflection, so absent keys take their declared defaults. That reflected constructor is
 * looked up once and cached in constructorRef, while toJson writes every property in a fixed order
 * through the two shared adapters.
 */
package com.jaldetia.valmevo.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class CompleteCustomRoutineRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CompleteCustomRoutineRequest>() {

    @Volatile
    private var constructorRef: Constructor<CompleteCustomRoutineRequest>? = null

    /**
     * selectName returns a key's position in this list, and fromJson maps position n to its
     * property and to mask bit n + 1, so reordering or inserting a key means changing both the
     * when branches and the bit constants.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "duration",
        "device_id",
        "zone_boost",
        "zones",
        "cold_intensity",
        "hot_intensity",
        "cold_duration",
        "hot_duration",
        "contrast_cycles",
        "device_attachment_id",
        "pressure_level",
        "vibration",
        "temperature",
        "created_at",
    )

    /**
     * Shared by all thirteen Int properties; as the boxed Int type it returns null for a JSON null
     * instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "duration"
    )

    /**
     * Resolved once at construction, so the Moshi passed in must already supply an adapter for
     * Date, and that adapter decides the wire format.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(
        Date::class.java,
        emptySet(),
        "createdAt"
    )

    /**
     * Capacity 50 is the exact length: 21 characters of prefix, 28 of the class name, one
     * parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("CompleteCustomRoutineRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): CompleteCustomRoutineRequest {
        reader.beginObject()
        var duration: Int? = null
        var deviceId: Int? = null
        var zoneBoost: Int? = null
        var zones: Int? = null
        var coldIntensity: Int? = null
        var hotIntensity: Int? = null
        var coldDuration: Int? = null
        var hotDuration: Int? = null
        var contrastCycles: Int? = null
        var deviceAttachmentId: Int? = null
        var pressureLevel: Int? = null
        var vibration: Int? = null
        var temperature: Int? = null
        var createdAt: Date? = null
        // Starts with all bits set; each key read clears bit (option index + 1), bit 1 for
        // duration through bit 14 for created_at, while bit 0 and bits 15 to 31 stay set. A set
        // bit makes the defaults constructor use that parameter's default.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key sent as JSON null still clears its bit, so the property becomes null
                // rather than its default; a repeated key just overwrites the local.
                0 -> {
                    duration = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                1 -> {
                    deviceId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                2 -> {
                    zoneBoost = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                3 -> {
                    zones = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                4 -> {
                    coldIntensity = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                5 -> {
                    hotIntensity = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                6 -> {
                    coldDuration = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                7 -> {
                    hotDuration = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                8 -> {
                    contrastCycles = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                9 -> {
                    deviceAttachmentId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                10 -> {
                    pressureLevel = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                11 -> {
                    vibration = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffefff.toInt()
                }
                12 -> {
                    temperature = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffdfff.toInt()
                }
                13 -> {
                    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
                    createdAt = nullableDateAdapter.fromJson(reader)
                    mask = mask and 0xffffbfff.toInt()
                }
            }
        }
        reader.endObject()
        // With all fourteen keys read, bits 1 to 14 are cleared from -1, leaving 0xffff8001. A
        // body with only duration and zones gives -1 & ~0x2 & ~0x10 = 0xffffffed, so the
        // reflective branch runs and the other twelve take defaults.
        if (mask == 0xffff8001.toInt()) {
            // Every JSON property was read, invoke the constructor directly
            return CompleteCustomRoutineRequest(
                duration = duration,
                deviceId = deviceId,
                zoneBoost = zoneBoost,
                zones = zones,
                coldIntensity = coldIntensity,
                hotIntensity = hotIntensity,
                coldDuration = coldDuration,
                hotDuration = hotDuration,
                contrastCycles = contrastCycles,
                deviceAttachmentId = deviceAttachmentId,
                pressureLevel = pressureLevel,
                vibration = vibration,
                temperature = temperature,
                createdAt = createdAt,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CompleteCustomRoutineRequest> = this.constructorRef ?:
                CompleteCustomRoutineRequest::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaObjectType, Date::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            // Slot 0 is a leading primitive Int that no key fills; it is passed as 0 with mask bit
            // 0 set so its default applies. Slots 1 to 14 hold parsed values in key order, slot 15
            // the mask, slot 16 the required null marker.
            return localConstructor.newInstance(
                0, // 0
                duration, // 1
                deviceId, // 2
                zoneBoost, // 3
                zones, // 4
                coldIntensity, // 5
                hotIntensity, // 6
                coldDuration, // 7
                hotDuration, // 8
                contrastCycles, // 9
                deviceAttachmentId, // 10
                pressureLevel, // 11
                vibration, // 12
                temperature, // 13
                createdAt, // 14
                mask, // 15
                null // 16
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CompleteCustomRoutineRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All fourteen names are written even for null values; with serializeNulls off, Moshi
        // drops a name whose value is null.
        writer.beginObject()
        writer.name("duration")
        nullableIntAdapter.toJson(writer, value.duration)
        writer.name("device_id")
        nullableIntAdapter.toJson(writer, value.deviceId)
        writer.name("zone_boost")
        nullableIntAdapter.toJson(writer, value.zoneBoost)
        writer.name("zones")
        nullableIntAdapter.toJson(writer, value.zones)
        writer.name("cold_intensity")
        nullableIntAdapter.toJson(writer, value.coldIntensity)
        writer.name("hot_intensity")
        nullableIntAdapter.toJson(writer, value.hotIntensity)
        writer.name("cold_duration")
        nullableIntAdapter.toJson(writer, value.coldDuration)
        writer.name("hot_duration")
        nullableIntAdapter.toJson(writer, value.hotDuration)
        writer.name("contrast_cycles")
        nullableIntAdapter.toJson(writer, value.contrastCycles)
        writer.name("device_attachment_id")
        nullableIntAdapter.toJson(writer, value.deviceAttachmentId)
        writer.name("pressure_level")
        nullableIntAdapter.toJson(writer, value.pressureLevel)
        writer.name("vibration")
        nullableIntAdapter.toJson(writer, value.vibration)
        writer.name("temperature")
        nullableIntAdapter.toJson(writer, value.temperature)
        writer.name("created_at")
        nullableDateAdapter.toJson(writer, value.createdAt)
        writer.endObject()
    }
}
