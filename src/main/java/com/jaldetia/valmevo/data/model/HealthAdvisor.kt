package com.jaldetia.valmevo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is non-null with no default, so a JSON object that lacks any key, or holds null
 * for one, fails to parse.
 */
@JsonClass(generateAdapter = true)
data class HealthAdvisor(
    @Json(name = "id") val id: Int,
    @Json(name = "order") val order: Int,
    @Json(name = "is_visible") val isVisible: Boolean,
    @Json(name = "title") val title: String,
    @Json(name = "content") val content: String,
    @Json(name = "subtitle") val subtitle: String,
    @Json(name = "label") val label: String,
    @Json(name = "image") val image: String,
    @Json(name = "video") val video: String,
)
