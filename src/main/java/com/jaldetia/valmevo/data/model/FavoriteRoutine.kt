/*
 * Room row pairing a routine id with a count; the id is the primary key, stored as routine_id and
 * named routine in JSON.
 */
package com.jaldetia.valmevo.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Entity(tableName = "favorite_routine")
@JsonClass(generateAdapter = true)
data class FavoriteRoutine(
    @PrimaryKey
    @ColumnInfo(name = "routine_id")
    @Json(name = "routine")
    val routineId: Int,
    @Json(name = "count")
    val count: Int
)
