/*
 * Reads and writes User objects as JSON with Moshi, mapping each underscored JSON key to a User
 * property. The constructor gets one delegate adapter per value type from the given Moshi
 * instance, and several properties share one delegate. fromJson walks the object's keys by their
 * position in a fixed name list and collects the values in nullable locals. It then builds the
 * User, rejecting explicit nulls and absent keys for non-nullable properties. toJson emits the
 * same 29 keys in that list's order, so fromJson can read its output back.
 */
package com.jaldetia.valmevo.data.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

/**
 * Its only fields are vals set at construction, so all per-call state lives in fromJson's locals
 * and toJson's arguments.
 */
internal class UserJsonAdapter(moshi: Moshi) :
    com.squareup.moshi.JsonAdapter<User>() {
    /**
     * The position of each name is what selectName returns and what the when branches in fromJson
     * match on. Inserting, removing or reordering a name means renumbering those branches; for
     * example, "gender" sits at index 19 and is handled by branch 19. Options pre-encodes the
     * names so that matching a key does not build a String for it.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of(
            "id",
            "facebook_id",
            "google_id",
            "apple_id",
            "strava_id",
            "garmin_connected",
            "google_fit_connected",
            "email",
            "is_password_set",
            "profile_picture",
            "general_reminders",
            "apple_health_reminders",
            "strava_reminders",
            "garmin_reminders",
            "google_fit_reminders",
            "weekly_summaries",
            "promotional_newsletters",
            "first_name",
            "last_name",
            "gender",
            "birthdate",
            "sports",
            "devices",
            "device_groups",
            "language",
            "height",
            "weight",
            "decay_rate_modifier",
            "onboarding_passed"
        )

    /**
     * The third argument is only the field name Moshi uses in error messages if lookup fails.
     * Int::class.java is the primitive int type.
     */
    private val intAdapter: com.squareup.moshi.JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * One instance serves every nullable string key: facebook_id, google_id, apple_id, strava_id,
     * profile_picture, first_name and last_name. It requests the same Java type as stringAdapter;
     * whether null is allowed is decided by the checks in fromJson, not by the delegate.
     */
    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "facebookId")

    /**
     * One instance is shared by all eleven required Boolean keys, from garmin_connected through
     * onboarding_passed.
     */
    private val booleanAdapter: com.squareup.moshi.JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "garminConnected")

    /**
     * Used only for email, the one String key whose null value or absence is rejected.
     */
    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "email")

    private val nullableUserGenderAdapter: com.squareup.moshi.JsonAdapter<UserGender?> =
        moshi.adapter(UserGender::class.java, emptySet(), "gender")

    /**
     * The JSON key "birthdate" is read into the User property birthday. How the Date is encoded
     * depends on the adapter registered in the Moshi instance.
     */
    private val nullableDateAdapter: com.squareup.moshi.JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "birthday")

    /**
     * Built as a parameterized List<Integer>, using the boxed Integer because generic type
     * arguments cannot be primitive. The same instance handles sports, devices and device_groups,
     * and all three must be present and non-null.
     */
    private val listOfIntAdapter: com.squareup.moshi.JsonAdapter<List<Int>> =
        moshi.adapter(
            com.squareup.moshi.Types.newParameterizedType(
                List::class.java,
                Int::class.javaObjectType
            ), emptySet(), "sportIds"
        )

    private val nullableLanguageAdapter: com.squareup.moshi.JsonAdapter<Language?> =
        moshi.adapter(Language::class.java, emptySet(), "language")

    /**
     * javaObjectType requests the boxed Float, so the delegate can carry null. Height and weight
     * share this instance.
     */
    private val nullableFloatAdapter: com.squareup.moshi.JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "height")

    private val nullableDoubleAdapter: com.squareup.moshi.JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "decayRateModifier")

    override fun toString(): String {
        // The capacity of 26 matches the result exactly: 20 characters for the leading word, 1 for
        // each parenthesis and 4 for "User".
        return buildString(26) {
            append("GeneratedJsonAdapter(")
            append("User")
            append(')')
        }
    }

    /**
     * Each local starts null, so after the loop a null means the key never appeared or held a JSON
     * null for a nullable property. For a required property the two cases fail differently: an
     * explicit null throws unexpectedNull inside the loop, and an absent key throws
     * missingProperty when the User is built. Keys may arrive in any order, and a repeated key
     * overwrites the earlier value.
     */
    override fun fromJson(reader: com.squareup.moshi.JsonReader): User {
        var id: Int? = null
        var facebookId: String? = null
        var googleId: String? = null
        var appleId: String? = null
        var stravaId: String? = null
        var garminConnected: Boolean? = null
        var googleFitConnected: Boolean? = null
        var email: String? = null
        var isPasswordSet: Boolean? = null
        var profilePicture: String? = null
        var generalReminders: Boolean? = null
        var appleHealthReminders: Boolean? = null
        var stravaReminders: Boolean? = null
        var garminReminders: Boolean? = null
        var googleFitReminders: Boolean? = null
        var weeklySummaries: Boolean? = null
        var promotionalNewsletters: Boolean? = null
        var firstName: String? = null
        var lastName: String? = null
        var gender: UserGender? = null
        var birthday: Date? = null
        var sportsIds: List<Int>? = null
        var devicesIds: List<Int>? = null
        var deviceGroupsIds: List<Int>? = null
        var language: Language? = null
        var height: Float? = null
        var weight: Float? = null
        var decayRateModifier: Double? = null
        var onboardingPassed: Boolean? = null
        // beginObject fails if the next token is not an object, so a JSON array or null here
        // produces no User.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes the key and returns its index in options when it matches, or -1
            // when it does not.
            when (reader.selectName(options)) {
                -1 -> {
                    // skipName is needed because a failed selectName leaves the name unconsumed.
                    // skipValue then discards the value, however deeply nested, so unknown keys
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                // Util.unexpectedNull only builds the exception, and the throw keyword raises it.
                // Its message names the property, the JSON key and the reader's path.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )

                // Nullable keys take whatever the delegate returns, so an explicit JSON null and
                // an absent key both leave null.
                1 -> facebookId = nullableStringAdapter.fromJson(reader)
                2 -> googleId = nullableStringAdapter.fromJson(reader)
                3 -> appleId = nullableStringAdapter.fromJson(reader)
                4 -> stravaId = nullableStringAdapter.fromJson(reader)
                5 -> garminConnected =
                    booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("garminConnected", "garmin_connected", reader)

                6 -> googleFitConnected =
                    booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "googleFitConnected",
                            "google_fit_connected",
                            reader
                        )

                7 -> email =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("email", "email", reader)

                8 -> isPasswordSet =
                    booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isPasswordSet",
                            "is_password_set",
                            reader
                        )

                9 -> profilePicture = nullableStringAdapter.fromJson(reader)
                10 -> generalReminders =
                    booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "generalReminders",
                            "general_reminders",
                            reader
                        )

                11 -> appleHealthReminders =
                    booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "appleHealthReminders",
                            "apple_health_reminders",
                            reader
                        )

                12 -> stravaReminders =
                    booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "stravaReminders",
                            "strava_reminders",
                            reader
                        )

                13 -> garminReminders =
                    booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "garminReminders",
                            "garmin_reminders",
                            reader
                        )

                14 -> googleFitReminders =
                    booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "googleFitReminders",
                            "google_fit_reminders",
                            reader
                        )

                15 -> weeklySummaries =
                    booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "weeklySummaries",
                            "weekly_summaries",
                            reader
                        )

                16 -> promotionalNewsletters =
                    booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "promotionalNewsletters",
                            "promotional_newsletters",
                            reader
                        )

                17 -> firstName = nullableStringAdapter.fromJson(reader)
                18 -> lastName = nullableStringAdapter.fromJson(reader)
                // gender and language are decoded by whatever adapters the Moshi instance supplies
                // for UserGender and Language, and a null result is kept.
                19 -> gender = nullableUserGenderAdapter.fromJson(reader)
                20 -> birthday = nullableDateAdapter.fromJson(reader)
                // The error names the property sportIds while the JSON key is sports. For example,
                // {"sports": null} reports sportIds at key sports.
                21 -> sportsIds = listOfIntAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sportIds", "sports", reader)

                22 -> devicesIds = listOfIntAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("deviceIds", "devices", reader)

                23 -> deviceGroupsIds = listOfIntAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("deviceGroupIds", "device_groups", reader)

                24 -> language = nullableLanguageAdapter.fromJson(reader)
                25 -> height = nullableFloatAdapter.fromJson(reader)
                26 -> weight = nullableFloatAdapter.fromJson(reader)
                27 -> decayRateModifier = nullableDoubleAdapter.fromJson(reader)
                28 -> onboardingPassed =
                    booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "onboardingPassed",
                            "onboarding_passed",
                            reader
                        )
            }
        }
        // endObject consumes the closing brace, so it must run only after the loop has drained
        // every key.
        reader.endObject()
        // Named arguments are evaluated in the order written, so when several required keys are
        // missing only the first is reported. For {"id": 5}, id is present and the four ids after
        // it are nullable, so the error names garminConnected.
        return User(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            facebookId = facebookId,
            googleId = googleId,
            appleId = appleId,
            stravaId = stravaId,
            garminConnected = garminConnected ?: throw Util.missingProperty(
                "garminConnected",
                "garmin_connected",
                reader
            ),
            googleFitConnected = googleFitConnected ?: throw Util.missingProperty(
                "googleFitConnected",
                "google_fit_connected",
                reader
            ),
            email = email ?: throw Util.missingProperty("email", "email", reader),
            isPasswordSet = isPasswordSet ?: throw Util.missingProperty(
                "isPasswordSet",
                "is_password_set",
                reader
            ),
            profilePicture = profilePicture,
            generalReminders = generalReminders ?: throw Util.missingProperty(
                "generalReminders",
                "general_reminders",
                reader
            ),
            appleHealthReminders = appleHealthReminders ?: throw Util.missingProperty(
                "appleHealthReminders",
                "apple_health_reminders",
                reader
            ),
            stravaReminders = stravaReminders ?: throw Util.missingProperty(
                "stravaReminders",
                "strava_reminders",
                reader
            ),
            garminReminders = garminReminders ?: throw Util.missingProperty(
                "garminReminders",
                "garmin_reminders",
                reader
            ),
            googleFitReminders = googleFitReminders ?: throw Util.missingProperty(
                "googleFitReminders",
                "google_fit_reminders",
                reader
            ),
            weeklySummaries = weeklySummaries ?: throw Util.missingProperty(
                "weeklySummaries",
                "weekly_summaries",
                reader
            ),
            promotionalNewsletters = promotionalNewsletters ?: throw Util.missingProperty(
                "promotionalNewsletters",
                "promotional_newsletters",
                reader
            ),
            firstName = firstName,
            lastName = lastName,
            gender = gender,
            birthday = birthday,
            sportIds = sportsIds ?: throw Util.missingProperty("sportIds", "sports", reader),
            deviceIds = devicesIds ?: throw Util.missingProperty("deviceIds", "devices", reader),
            deviceGroupIds = deviceGroupsIds ?: throw Util.missingProperty(
                "deviceGroupIds",
                "device_groups",
                reader
            ),
            language = language,
            height = height,
            weight = weight,
            decayRateModifier = decayRateModifier,
            onboardingPassed = onboardingPassed ?: throw Util.missingProperty(
                "onboardingPassed",
                "onboarding_passed",
                reader
            )
        )
    }

    /**
     * Writes every key, nullable ones included, in the same order as options. Whether a null value
     * appears in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: User?) {
        // A null User is rejected rather than written as JSON null. Callers that need a JSON null
        // must use the nullSafe() wrapper named in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("facebook_id")
        nullableStringAdapter.toJson(writer, value.facebookId)
        writer.name("google_id")
        nullableStringAdapter.toJson(writer, value.googleId)
        writer.name("apple_id")
        nullableStringAdapter.toJson(writer, value.appleId)
        writer.name("strava_id")
        nullableStringAdapter.toJson(writer, value.stravaId)
        writer.name("garmin_connected")
        booleanAdapter.toJson(writer, value.garminConnected)
        writer.name("google_fit_connected")
        booleanAdapter.toJson(writer, value.googleFitConnected)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("is_password_set")
        booleanAdapter.toJson(writer, value.isPasswordSet)
        writer.name("profile_picture")
        nullableStringAdapter.toJson(writer, value.profilePicture)
        writer.name("general_reminders")
        booleanAdapter.toJson(writer, value.generalReminders)
        writer.name("apple_health_reminders")
        booleanAdapter.toJson(writer, value.appleHealthReminders)
        writer.name("strava_reminders")
        booleanAdapter.toJson(writer, value.stravaReminders)
        writer.name("garmin_reminders")
        booleanAdapter.toJson(writer, value.garminReminders)
        writer.name("google_fit_reminders")
        booleanAdapter.toJson(writer, value.googleFitReminders)
        writer.name("weekly_summaries")
        booleanAdapter.toJson(writer, value.weeklySummaries)
        writer.name("promotional_newsletters")
        booleanAdapter.toJson(writer, value.promotionalNewsletters)
        writer.name("first_name")
        nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("last_name")
        nullableStringAdapter.toJson(writer, value.lastName)
        writer.name("gender")
        nullableUserGenderAdapter.toJson(writer, value.gender)
        // Writes the birthday property under the key birthdate, which matches index 20 in options,
        // so fromJson reads it back into birthday.
        writer.name("birthdate")
        nullableDateAdapter.toJson(writer, value.birthday)
        writer.name("sports")
        listOfIntAdapter.toJson(writer, value.sportIds)
        writer.name("devices")
        listOfIntAdapter.toJson(writer, value.deviceIds)
        writer.name("device_groups")
        listOfIntAdapter.toJson(writer, value.deviceGroupIds)
        writer.name("language")
        nullableLanguageAdapter.toJson(writer, value.language)
        writer.name("height")
        nullableFloatAdapter.toJson(writer, value.height)
        writer.name("weight")
        nullableFloatAdapter.toJson(writer, value.weight)
        writer.name("decay_rate_modifier")
        nullableDoubleAdapter.toJson(writer, value.decayRateModifier)
        writer.name("onboarding_passed")
        booleanAdapter.toJson(writer, value.onboardingPassed)
        // Closes the object opened by beginObject. The writer.name calls above are only valid
        // between beginObject and endObject.
        writer.endObject()
    }
}
