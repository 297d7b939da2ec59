/*
 * Holds the user's profile as a single record that serves both as a Room row in the "user" table
 * and as a Moshi-mapped JSON object. It covers linked account ids, connection and reminder flags,
 * personal details and sport and device references. Room and Moshi each read the same constructor,
 * so renaming a property changes column and key names only where no explicit name annotation pins
 * them.
 */
package com.jaldetia.valmevo.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.jaldetia.valmevo.data.db.UserTypeConverter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@Entity(tableName = "user")
@TypeConverters(UserTypeConverter::class)
@JsonClass(generateAdapter = true)
data class User(
    @PrimaryKey
    @Json(name = "id") val id: Int,
    @ColumnInfo(name = "facebook_id")
    @Json(name = "facebook_id") val facebookId: String?,
    @ColumnInfo(name = "google_id")
    @Json(name = "google_id") val googleId: String?,
    @ColumnInfo(name = "apple_id")
    @Json(name = "apple_id") val appleId: String?,
    @ColumnInfo(name = "strava_id")
    @Json(name = "strava_id") val stravaId: String?,
    @ColumnInfo(name = "garmin_connected")
    @Json(name = "garmin_connected") val garminConnected: Boolean,
    @ColumnInfo(name = "google_fit_connected")
    @Json(name = "google_fit_connected") val googleFitConnected: Boolean,
    @Json(name = "email") val email: String,
    @ColumnInfo(name = "is_password_set")
    @Json(name = "is_password_set") val isPasswordSet: Boolean,
    @ColumnInfo(name = "profile_picture")
    @Json(name = "profile_picture") val profilePicture: String?,
    @ColumnInfo(name = "general_reminders")
    @Json(name = "general_reminders") val generalReminders: Boolean,
    @ColumnInfo(name = "apple_health_reminders")
    @Json(name = "apple_health_reminders") val appleHealthReminders: Boolean,
    @ColumnInfo(name = "strava_reminders")
    @Json(name = "strava_reminders") val stravaReminders: Boolean,
    @ColumnInfo(name = "garmin_reminders")
    @Json(name = "garmin_reminders") val garminReminders: Boolean,
    @ColumnInfo(name = "google_fit_reminders")
    @Json(name = "google_fit_reminders") val googleFitReminders: Boolean,
    @ColumnInfo(name = "weekly_summaries")
    @Json(name = "weekly_summaries") val weeklySummaries: Boolean,
    @ColumnInfo(name = "promotional_newsletters")
    @Json(name = "promotional_newsletters") val promotionalNewsletters: Boolean,
    @ColumnInfo(name = "first_name")
    @Json(name = "first_name") val firstName: String?,
    @ColumnInfo(name = "last_name")
    @Json(name = "last_name") val lastName: String?,
    @Json(name = "gender") val gender: UserGender?,
    @Json(name = "birthdate") val birthday: Date?,
    @ColumnInfo(name = "sport_ids")
    @Json(name = "sports") val sportIds: List<Int>,
    @ColumnInfo(name = "device_ids")
    @Json(name = "devices") val deviceIds: List<Int>,
    @ColumnInfo(name = "device_group_ids")
    @Json(name = "device_groups") val deviceGroupIds: List<Int>,
    @Json(name = "language") val language: Language?,
    @Json(name = "height") val height: Float?,
    @Json(name = "weight") val weight: Float?,
    @ColumnInfo(name = "decay_rate_modifier")
    @Json(name = "decay_rate_modifier") val decayRateModifier: Double?,
    @ColumnInfo(name = "onboarding_passed")
    @Json(name = "onboarding_passed") val onboardingPassed: Boolean
)
