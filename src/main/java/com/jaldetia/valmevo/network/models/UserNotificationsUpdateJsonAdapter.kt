/*
 * Converts UserNotificationsUpdate to and from a JSON object. Reading matches each name by index
 * against options and hands every value to one shared nullable Boolean adapter; writing emits the
 * four keys in fixed order through that adapter.
 */
package com.jaldetia.valmevo.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserNotificationsUpdateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserNotificationsUpdate>() {
    /**
     * Index order must match the 0 to 3 branches in fromJson; reordering would route values into
     * the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("general_reminders", "google_fit_reminders",
            "strava_reminders", "garmin_reminders")

    /**
     * Because this adapter accepts null, a JSON null decodes to a null flag instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "generalReminders")

    override fun toString(): String =
            StringBuilder(45).append("GeneratedJsonAdapter(").append("UserNotificationsUpdate").append(')').toString()

    override fun fromJson(reader: JsonReader): UserNotificationsUpdate {
        // Each field starts null, so a key missing from the input leaves its flag null; a repeated
        // key keeps the last value read.
        var generalReminders: Boolean? = null
        var googleFitReminders: Boolean? = null
        var stravaReminders: Boolean? = null
        var garminReminders: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> generalReminders = nullableBooleanAdapter.fromJson(reader)
                1 -> googleFitReminders = nullableBooleanAdapter.fromJson(reader)
                2 -> stravaReminders = nullableBooleanAdapter.fromJson(reader)
                3 -> garminReminders = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both name and value keeps the reader in step, so
                    // {"strava_reminders":true,"x":1} yields only stravaReminders = true.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserNotificationsUpdate(
                generalReminders = generalReminders,
                googleFitReminders = googleFitReminders,
                stravaReminders = stravaReminders,
                garminReminders = garminReminders
        )
    }

    override fun toJson(writer: JsonWriter,
                        value_: UserNotificationsUpdate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Whether a null flag appears as JSON null or is dropped depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("general_reminders")
        this.nullableBooleanAdapter.toJson(writer, value_.generalReminders)
        writer.name("google_fit_reminders")
        this.nullableBooleanAdapter.toJson(writer, value_.googleFitReminders)
        writer.name("strava_reminders")
        this.nullableBooleanAdapter.toJson(writer, value_.stravaReminders)
        writer.name("garmin_reminders")
        this.nullableBooleanAdapter.toJson(writer, value_.garminReminders)
        writer.endObject()
    }
}
