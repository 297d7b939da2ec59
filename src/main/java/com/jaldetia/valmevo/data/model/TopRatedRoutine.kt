package com.jaldetia.valmevo.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A routine and how many users rate it among their favourites.
 */
@Entity(tableName = "top_rated_routine")
@JsonClass(generateAdapter = true)
data class TopRatedRoutine(
    @PrimaryKey
    @ColumnInfo(name = "routine_id")
    @Json(name = "routine") val routineId: Int,
    @Json(name = "count") val count: Int
)
