package com.jaldetia.valmevo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are required; a missing or null id or name fails parsing.
 */
@JsonClass(generateAdapter = true)
data class ActivityType(
    @Json(name = "id")
    val id: Int,
    @Json(name = "name")
    val name: String
)
