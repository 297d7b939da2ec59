/*
 * Converts Device objects to and from JSON objects with Moshi, mapping snake_case keys and the
 * renamed keys image, firmware and group onto imageUrl, firmwareUrl and groupId. fromJson reads
 * keys in any order into nullable locals and checks required ones after the object closes. It then
 * builds the Device in one of two ways: by a direct constructor call when the group key was
 * present, or else through a reflectively found default-argument constructor, so the declared
 * default for groupId applies. The bit mask in fromJson carries that choice, and constructorRef
 * caches the reflective constructor across calls.
 */
package com.jaldetia.valmevo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeviceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Device>() {

    /**
     * fromJson's when branches use these positions, 0 to 19, so the order here must match them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "category",
        "shop_url",
        "image",
        "attachments",
        "power_levels",
        "order",
        "requires_connection",
        "type",
        "is_visible",
        "bt_name",
        "is_new",
        "recovery_modifier",
        "firmware_version",
        "model_number",
        "subtitle",
        "firmware",
        "family",
        "group",
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "shopUrl")

    /**
     * Shared by attachments and power_levels; the element type is the boxed Integer because a Java
     * generic type argument cannot be primitive int.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "attachments")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "requiresConnection")

    /**
     * Boxed Int adapter for group, so a JSON null yields a null groupId instead of an error.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "groupId")

    @Volatile
    private var constructorRef: Constructor<Device>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Device)"

    override fun fromJson(reader: JsonReader): Device {
        var id: Int? = null
        var name: String? = null
        var category: String? = null
        var shopUrl: String? = null
        var imageUrl: String? = null
        var attachments: List<Int>? = null
        var powerLevels: List<Int>? = null
        var order: Int? = null
        var requiresConnection: Boolean? = null
        var type: String? = null
        var isVisible: Boolean? = null
        var btName: String? = null
        var isNew: Boolean? = null
        var recoveryModifier: Int? = null
        var firmwareVersion: String? = null
        var modelNumber: Int? = null
        var subtitle: String? = null
        var firmwareUrl: String? = null
        var family: String? = null
        var groupId: Int? = null
        // Starts with every bit set (0xFFFFFFFF); only bit 19, the position of groupId among the
        // constructor parameters, is ever cleared, and a cleared bit means the value was supplied
        // rather than defaulted.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped with their values, and a repeated key overwrites its
            // earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                2 -> {
                    category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category", "category", reader)
                }
                3 -> {
                    shopUrl = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "image", reader)
                }
                5 -> {
                    attachments = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attachments", "attachments", reader)
                }
                6 -> {
                    powerLevels = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("powerLevels", "power_levels", reader)
                }
                7 -> {
                    order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
                }
                8 -> {
                    requiresConnection = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requiresConnection", "requires_connection", reader)
                }
                9 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                10 -> {
                    isVisible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVisible", "is_visible", reader)
                }
                11 -> {
                    btName = nullableStringAdapter.fromJson(reader)
                }
                12 -> {
                    isNew = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isNew", "is_new", reader)
                }
                13 -> {
                    recoveryModifier = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recoveryModifier", "recovery_modifier", reader)
                }
                14 -> {
                    firmwareVersion = nullableStringAdapter.fromJson(reader)
                }
                15 -> {
                    modelNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modelNumber", "model_number", reader)
                }
                16 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                }
                17 -> {
                    firmwareUrl = nullableStringAdapter.fromJson(reader)
                }
                18 -> {
                    family = nullableStringAdapter.fromJson(reader)
                }
                19 -> {
                    // The bit is cleared even when the value is JSON null, so "group": null
                    // produces groupId = null through the direct path instead of the constructor
                    // default.
                    groupId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFF7FFFF.toInt() // group has default null, so mask out group position
                }
            }
        }
        // When group was read, -1 and 0xFFF7FFFF gives 0xFFF7FFFF, which as a signed Int is
        // -524289, i.e. -0x80001; any other mask means group never appeared.
        reader.endObject()
        if (mask == -0x80001) { // group was given, so no constructor default is needed
            return Device(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                category = category ?: throw Util.missingProperty("category", "category", reader),
                shopUrl = shopUrl,
                imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image", reader),
                attachments = attachments ?: throw Util.missingProperty("attachments", "attachments", reader),
                powerLevels = powerLevels ?: throw Util.missingProperty("powerLevels", "power_levels", reader),
                order = order ?: throw Util.missingProperty("order", "order", reader),
                requiresConnection = requiresConnection ?: throw Util.missingProperty("requiresConnection", "requires_connection", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                isVisible = isVisible ?: throw Util.missingProperty("isVisible", "is_visible", reader),
                btName = btName,
                isNew = isNew ?: throw Util.missingProperty("isNew", "is_new", reader),
                recoveryModifier = recoveryModifier ?: throw Util.missingProperty("recoveryModifier", "recovery_modifier", reader),
                firmwareVersion = firmwareVersion,
                modelNumber = modelNumber ?: throw Util.missingProperty("modelNumber", "model_number", reader),
                subtitle = subtitle,
                firmwareUrl = firmwareUrl,
                family = family,
                groupId = groupId,
            )
        } else {
            // Copies the field into a local once, so the null check and the later use see the same
            // reference even if another thread writes the field in between.
            var constructor = constructorRef
            if (constructor == null) {
                // The signature is the twenty property types in declaration order, followed by an
                // Int for the default mask and Kotlin's DefaultConstructorMarker;
                // getDeclaredConstructor throws NoSuchMethodException if Device's constructor no
                // longer matches this list.
                constructor = Device::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            }

            // mask still has bit 19 set, so the constructor uses its default for groupId and
            // ignores the null groupId argument, and the final null fills the marker slot.
            // Required fields are checked the same way as in the direct branch, and any exception
            // the constructor throws arrives wrapped in InvocationTargetException.
            return constructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                category ?: throw Util.missingProperty("category", "category", reader),
                shopUrl,
                imageUrl ?: throw Util.missingProperty("imageUrl", "image", reader),
                attachments ?: throw Util.missingProperty("attachments", "attachments", reader),
                powerLevels ?: throw Util.missingProperty("powerLevels", "power_levels", reader),
                order ?: throw Util.missingProperty("order", "order", reader),
                requiresConnection ?: throw Util.missingProperty("requiresConnection", "requires_connection", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                isVisible ?: throw Util.missingProperty("isVisible", "is_visible", reader),
                btName,
                isNew ?: throw Util.missingProperty("isNew", "is_new", reader),
                recoveryModifier ?: throw Util.missingProperty("recoveryModifier", "recovery_modifier", reader),
                firmwareVersion,
                modelNumber ?: throw Util.missingProperty("modelNumber", "model_number", reader),
                subtitle,
                firmwareUrl,
                family,
                groupId,
                mask,
                null,
            )
        }
    }

    /**
     * Nullable properties are written as null values, which appear only when the writer's
     * serializeNulls setting is on; the keys match those fromJson reads, so a written Device
     * parses back.
     */
    override fun toJson(writer: JsonWriter, value: Device?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("category")
        stringAdapter.toJson(writer, value.category)
        writer.name("shop_url")
        nullableStringAdapter.toJson(writer, value.shopUrl)
        writer.name("image")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("attachments")
        listOfIntAdapter.toJson(writer, value.attachments)
        writer.name("power_levels")
        listOfIntAdapter.toJson(writer, value.powerLevels)
        writer.name("order")
        intAdapter.toJson(writer, value.order)
        writer.name("requires_connection")
        booleanAdapter.toJson(writer, value.requiresConnection)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("is_visible")
        booleanAdapter.toJson(writer, value.isVisible)
        writer.name("bt_name")
        nullableStringAdapter.toJson(writer, value.btName)
        writer.name("is_new")
        booleanAdapter.toJson(writer, value.isNew)
        writer.name("recovery_modifier")
        intAdapter.toJson(writer, value.recoveryModifier)
        writer.name("firmware_version")
        nullableStringAdapter.toJson(writer, value.firmwareVersion)
        writer.name("model_number")
        intAdapter.toJson(writer, value.modelNumber)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.name("firmware")
        nullableStringAdapter.toJson(writer, value.firmwareUrl)
        writer.name("family")
        nullableStringAdapter.toJson(writer, value.family)
        writer.name("group")
        nullableIntAdapter.toJson(writer, value.groupId)
        writer.endObject()
    }
}
