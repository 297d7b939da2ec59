package com.jaldetia.valmevo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Moshi generates HygieneJsonAdapter from this class; all three fields are required and must be
 * non-null.
 */
@JsonClass(generateAdapter = true)
data class Hygiene(
    @Json(name = "id") val id: Int,
    @Json(name = "score") val score: Double,
    @Json(name = "created_at") val date: Date,
)
