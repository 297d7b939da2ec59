/*
 * Room entity and Moshi model; code is read through AttachmentCode's JSON names, and the JSON key
 * image fills imageUrl.
 */
package com.jaldetia.valmevo.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Entity
@JsonClass(generateAdapter = true)
data class Attachment(
    @PrimaryKey
    @Json(name = "id")
    val id: Int,
    @Json(name = "code")
    val code: AttachmentCode,
    @Json(name = "name")
    val name: String,
    @Json(name = "image")
    val imageUrl: String
)
