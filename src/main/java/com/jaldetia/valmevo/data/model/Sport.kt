/*
 * Holds one sport, parsed from JSON and stored in the sports table, keyed by id.
 */
package com.jaldetia.valmevo.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * JSON field image is stored in column image_url and may be null.
 */
@Entity(tableName = "sports")
@JsonClass(generateAdapter = true)
data class Sport(
    @PrimaryKey
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @ColumnInfo(name = "image_url")
    @Json(name = "image") val imageUrl: String?
)
