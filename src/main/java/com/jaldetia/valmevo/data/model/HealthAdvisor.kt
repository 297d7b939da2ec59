/*
 * Describes one health advisor item that is both a Room row in health_advisor and a Moshi JSON
 * object, with every field required and non-null.
 */
package com.jaldetia.valmevo.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The order field is stored in column health_order rather than order, which is a reserved SQL
 * word; is_visible keeps the same name as column and JSON key.
 */
@Entity(tableName = "health_advisor")
@JsonClass(generateAdapter = true)
data class HealthAdvisor(
    @PrimaryKey
    @Json(name = "id") val id: Int,
    @ColumnInfo(name = "health_order")
    @Json(name = "order") val order: Int,
    @ColumnInfo(name = "is_visible")
    @Json(name = "is_visible") val isVisible: Boolean,
    @Json(name = "title") val title: String,
    @Json(name = "content") val content: String,
    @Json(name = "subtitle") val subtitle: String,
    @Json(name = "label") val label: String,
    @Json(name = "image") val image: String,
    @Json(name = "video") val video: String,
)
