/*
 * Carries one profile picture id, serialized under the JSON key profile_picture_id.
 */
package com.jaldetia.valmevo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhotoUpdate(
    @Json(name = "profile_picture_id") val profilePictureId: Int,
)
