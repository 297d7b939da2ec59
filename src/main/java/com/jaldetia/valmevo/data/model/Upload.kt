package com.jaldetia.valmevo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A file uploaded through POST media; its id is what the user's profile picture refers to.
 */
@JsonClass(generateAdapter = true)
data class Upload(
    @Json(name = "id") val id: Int,
    @Json(name = "url") val url: String
)
