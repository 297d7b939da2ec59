/*
 * Room entity in table "activity" that ActivityJsonAdapter converts to and from JSON, where the
 * keys sport and provider fill sportId and providerId; only the four metrics may be null.
 */
package com.jaldetia.valmevo.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@Entity(tableName = "activity")
@JsonClass(generateAdapter = true)
data class Activity(
    @PrimaryKey
    @Json(name = "id")
    val id: Int,
    @Json(name = "duration")
    val duration: Int?,
    @Json(name = "calories")
    val calories: Int?,
    @Json(name = "steps")
    val steps: Int?,
    @Json(name = "distance")
    val distance: Int?,
    @Json(name = "date")
    val date: Date,
    @Json(name = "sport")
    val sportId: Int,
    @Json(name = "provider")
    val providerId: Int
)
