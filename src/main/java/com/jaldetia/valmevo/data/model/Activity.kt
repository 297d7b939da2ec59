package com.jaldetia.valmevo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * id, date, sport and provider must be present and non-null; the four counters may be absent or
 * null.
 */
@JsonClass(generateAdapter = true)
data class Activity(
    @Json(name = "id")
    val id: Int,
    @Json(name = "duration")
    val duration: Int?,
    @Json(name = "calories")
    val calories: Int?,
    @Json(name = "steps")
    val steps: Int?,
    @Json(name = "distance")
    val distance: Int?,
    @Json(name = "date")
    val date: Date,
    @Json(name = "sport")
    val sportId: Int,
    @Json(name = "provider")
    val providerId: Int
)
