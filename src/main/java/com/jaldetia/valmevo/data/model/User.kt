package com.jaldetia.valmevo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Non-null fields (id, email, the flags and the three id lists) must be present in the JSON or
 * decoding fails; nullable ones may be absent. Some property names differ from their keys, e.g.
 * birthday reads "birthdate" and sportIds reads "sports". The Moshi instance needs a Date adapter
 * registered, as Moshi has none built in.
 */
@JsonClass(generateAdapter = true)
data class User(
    @Json(name = "id") val id: Int,
    @Json(name = "facebook_id") val facebookId: String?,
    @Json(name = "google_id") val googleId: String?,
    @Json(name = "apple_id") val appleId: String?,
    @Json(name = "strava_id") val stravaId: String?,
    @Json(name = "garmin_connected") val garminConnected: Boolean,
    @Json(name = "google_fit_connected") val googleFitConnected: Boolean,
    @Json(name = "email") val email: String,
    @Json(name = "is_password_set") val isPasswordSet: Boolean,
    @Json(name = "profile_picture") val profilePicture: String?,
    @Json(name = "general_reminders") val generalReminders: Boolean,
    @Json(name = "apple_health_reminders") val appleHealthReminders: Boolean,
    @Json(name = "strava_reminders") val stravaReminders: Boolean,
    @Json(name = "garmin_reminders") val garminReminders: Boolean,
    @Json(name = "google_fit_reminders") val googleFitReminders: Boolean,
    @Json(name = "weekly_summaries") val weeklySummaries: Boolean,
    @Json(name = "promotional_newsletters") val promotionalNewsletters: Boolean,
    @Json(name = "first_name") val firstName: String?,
    @Json(name = "last_name") val lastName: String?,
    @Json(name = "gender") val gender: UserGender?,
    @Json(name = "birthdate") val birthday: Date?,
    @Json(name = "sports") val sportIds: List<Int>,
    @Json(name = "devices") val deviceIds: List<Int>,
    @Json(name = "device_groups") val deviceGroupIds: List<Int>,
    @Json(name = "language") val language: Language?,
    @Json(name = "height") val height: Float?,
    @Json(name = "weight") val weight: Float?,
    @Json(name = "decay_rate_modifier") val decayRateModifier: Double?,
    @Json(name = "onboarding_passed") val onboardingPassed: Boolean
)
