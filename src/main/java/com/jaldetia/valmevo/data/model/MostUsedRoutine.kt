/*
 * Records how often one routine was used, stored in most_used_routine keyed by routine_id and read
 * from the JSON keys routine and count.
 */
package com.jaldetia.valmevo.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Entity(tableName = "most_used_routine")
@JsonClass(generateAdapter = true)
data class MostUsedRoutine(
    @PrimaryKey
    @ColumnInfo(name = "routine_id")
    @Json(name = "routine") val routineId: Int,
    @Json(name = "count") val count: Int
)
