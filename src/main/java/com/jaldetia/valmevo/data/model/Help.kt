package com.jaldetia.valmevo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * content, device and parent may be null or absent. children must be present, but an empty list is
 * accepted.
 */
@JsonClass(generateAdapter = true)
data class Help(
    @Json(name = "id") val id: Int,
    @Json(name = "order") val order: Int,
    @Json(name = "type") val type: HelpType,
    @Json(name = "title") val title: String,
    @Json(name = "content") val content: String?,
    @Json(name = "device") val device: Int?,
    @Json(name = "parent") val parent: Int?,
    @Json(name = "children") val children: List<Int>,
    @Json(name = "is_visible") val isVisible: Boolean,
)
