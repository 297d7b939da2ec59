package com.jaldetia.valmevo.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * A routine recommended to the user on a day, with what became of it. JSON names are in
 * RecommendedRoutineJsonAdapter.
 */
@Entity(tableName = "recommended_routine")
@JsonClass(generateAdapter = true)
data class RecommendedRoutine(
    @PrimaryKey val id: Long,
    @ColumnInfo(name = "routine_id") val routineId: Int,
    @ColumnInfo(name = "provider_id") val providerId: Int?,
    @ColumnInfo(name = "created_at") val createdAt: Date,
    val status: RoutineStatus?,
    @ColumnInfo(name = "activity_id") val activityId: Int?,
    @ColumnInfo(name = "routine_done_id") val routineDoneId: Int?
)
