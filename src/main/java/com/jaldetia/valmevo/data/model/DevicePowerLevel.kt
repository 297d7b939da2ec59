/*
 * Pairs an integer id with an integer level, as a Room row keyed by id and as JSON.
 */
package com.jaldetia.valmevo.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Entity
@JsonClass(generateAdapter = true)
data class DevicePowerLevel(
    @PrimaryKey
    @Json(name = "id")
    val id: Int,
    @Json(name = "level")
    val level: Int
)
