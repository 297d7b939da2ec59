package com.jaldetia.valmevo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All fields are required, and code must match one of AttachmentCode's JSON names.
 */
@JsonClass(generateAdapter = true)
data class Attachment(
    @Json(name = "id")
    val id: Int,
    @Json(name = "code")
    val code: AttachmentCode,
    @Json(name = "name")
    val name: String,
    @Json(name = "image")
    val imageUrl: String
)
