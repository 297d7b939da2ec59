/*
 * Keeps aggregate workout statistics as a Room row in user_statistics, which can also be parcelled
 * and parsed by Moshi. Column and JSON names differ for two fields: total duration is read from
 * "total_routine_duration" and completed workouts from "completed_routines".
 */
package com.jaldetia.valmevo.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * id is the primary key and defaults to 0, so every instance built without an id shares key 0.
 */
@Entity(tableName = "user_statistics")
@Parcelize
@JsonClass(generateAdapter = true)
data class UserStatistics(

    @PrimaryKey
    val id: Int = 0,

    @ColumnInfo(name = "hypersmart_score")
    @Json(name = "hypersmart_score")
    val hypersmartScore: Double,
    @ColumnInfo(name = "avg_routine_session")
    @Json(name = "avg_routine_session")
    val avgRoutineSession: Double,
    @ColumnInfo(name = "sum_total_routine_duration")
    @Json(name = "total_routine_duration")
    val sumTotalRoutineDuration: Double,
    @ColumnInfo(name = "num_completed_workouts")
    @Json(name = "completed_routines")
    val numCompletedWorkouts: Int

) : Parcelable
