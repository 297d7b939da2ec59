package com.jaldetia.valmevo.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A recommended routine, stored per RecommendationType.
 */
@Entity(tableName = "recommendations")
data class Recommendation(
    @PrimaryKey val id: Int,
    @ColumnInfo(name = "routine_id") val routineId: Int,
    val type: RecommendationType
)
