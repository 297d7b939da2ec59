/*
 * Holds one news item, stored in the Room table news and parsed from JSON. id, createdAt and image
 * are required, while externalUrl, isDetailsVisible, title and content may be null.
 */
package com.jaldetia.valmevo.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@Entity(tableName = "news")
@JsonClass(generateAdapter = true)
data class News(
    @PrimaryKey
    @Json(name = "id") val id: Int,
    @Json(name = "external_url") val externalUrl: String?,
    @Json(name = "is_details_visible") val isDetailsVisible: Boolean?,
    @Json(name = "created_at") val createdAt: Date,
    @Json(name = "title") val title: String?,
    @Json(name = "content") val content: String?,
    @Json(name = "image") val image: String,
)
