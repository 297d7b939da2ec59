/*
 * Describes one hygiene score, stored as a row in the Room table hygiene and read from JSON, where
 * created_at fills the date property.
 */
package com.jaldetia.valmevo.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@Entity(tableName = "hygiene")
@JsonClass(generateAdapter = true)
data class Hygiene(
    @PrimaryKey
    @Json(name = "id") val id: Int,
    @Json(name = "score") val score: Double,
    @ColumnInfo(name = "created_at")
    @Json(name = "created_at") val date: Date,
)
