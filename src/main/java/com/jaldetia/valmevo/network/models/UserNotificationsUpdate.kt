/*
 * Holds four nullable reminder flags exchanged as JSON under snake_case keys; a null means the
 * flag was absent or null, not false.
 */
package com.jaldetia.valmevo.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserNotificationsUpdate(
        @Json(name = "general_reminders") val generalReminders: Boolean?,
        @Json(name = "google_fit_reminders") val googleFitReminders: Boolean?,
        @Json(name = "strava_reminders") val stravaReminders: Boolean?,
        @Json(name = "garmin_reminders") val garminReminders: Boolean?
)
