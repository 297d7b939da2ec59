package com.jaldetia.valmevo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are required; JSON lacking either key fails to parse.
 */
@JsonClass(generateAdapter = true)
data class DevicePowerLevel(
    @Json(name = "id")
    val id: Int,
    @Json(name = "level")
    val level: Int
)
