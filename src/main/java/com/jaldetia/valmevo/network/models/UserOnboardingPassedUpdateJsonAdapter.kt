/*
 * Converts UserOnboardingPassedUpdate to and from a JSON object holding a single onboarding_passed
 * key, reading it through a nullable Boolean adapter and skipping any other key.
 */
package com.jaldetia.valmevo.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserOnboardingPassedUpdateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserOnboardingPassedUpdate>() {
    private val options: JsonReader.Options = JsonReader.Options.of("onboarding_passed")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "onboardingPassed")

    override fun toString(): String =
            StringBuilder(48).append("GeneratedJsonAdapter(").append("UserOnboardingPassedUpdate").append(
                    ')').toString()

    override fun fromJson(reader: JsonReader): UserOnboardingPassedUpdate {
        // Stays null when the key is missing or JSON null; if the key repeats, the last value
        // wins.
        var onboardingPassed: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> onboardingPassed = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown names and their values are both consumed, so an input such as
                    // {"onboarding_passed":false,"extra":[1]} yields onboardingPassed = false.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserOnboardingPassedUpdate(
                onboardingPassed = onboardingPassed
        )
    }

    override fun toJson(writer: JsonWriter,
                        value_: UserOnboardingPassedUpdate?) {
        // A null model cannot be written as an object; callers wanting JSON null must use a
        // null-safe wrapper of this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("onboarding_passed")
        this.nullableBooleanAdapter.toJson(writer, value_.onboardingPassed)
        writer.endObject()
    }
}
