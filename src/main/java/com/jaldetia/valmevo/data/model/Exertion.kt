/*
 * Room row keyed by id holding an exertion score and date, also mapped to JSON; storing the Date
 * needs a Room TypeConverter.
 */
package com.jaldetia.valmevo.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@Entity(tableName = "exertion")
@JsonClass(generateAdapter = true)
data class Exertion(
    @PrimaryKey
    @Json(name = "id")
    val id: Int,
    @Json(name = "score")
    val score: Double,
    @Json(name = "date")
    val date: Date
)
