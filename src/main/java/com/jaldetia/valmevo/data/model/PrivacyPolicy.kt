package com.jaldetia.valmevo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * id defaults to 0 when the JSON omits it. title and content are required.
 */
@JsonClass(generateAdapter = true)
data class PrivacyPolicy(
    val id: Int = 0,
    @Json(name = "title") val title: String,
    @Json(name = "content") val content: String,
)
