/*
 * Stores a dated score as a Room row in preparedness keyed by id; Room needs a type converter to
 * store the Date field.
 */
package com.jaldetia.valmevo.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.Date

@Entity(tableName = "preparedness")
@JsonClass(generateAdapter = true)
data class Preparedness(
    @PrimaryKey
    @Json(name = "id") val id: Int,
    @Json(name = "score") val score: Double,
    @Json(name = "date") val date: Date,
)
