package com.jaldetia.valmevo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Moshi has no built-in Date adapter, so one must be registered to decode date.
 */
@JsonClass(generateAdapter = true)
data class Exertion(
    @Json(name = "id")
    val id: Int,
    @Json(name = "score")
    val score: Double,
    @Json(name = "date")
    val date: Date
)
