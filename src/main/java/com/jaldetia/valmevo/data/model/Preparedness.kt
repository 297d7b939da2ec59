package com.jaldetia.valmevo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.Date

/**
 * The date field depends on a Date adapter registered with the Moshi instance.
 */
@JsonClass(generateAdapter = true)
data class Preparedness(
    @Json(name = "id") val id: Int,
    @Json(name = "score") val score: Double,
    @Json(name = "date") val date: Date,
)
