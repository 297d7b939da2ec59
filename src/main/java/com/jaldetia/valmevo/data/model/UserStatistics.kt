package com.jaldetia.valmevo.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class UserStatistics(

    val id: Int = 0,

    @Json(name = "hypersmart_score")
    val hypersmartScore: Double,
    @Json(name = "avg_routine_session")
    val avgRoutineSession: Double,
    @Json(name = "total_routine_duration")
    val sumTotalRoutineDuration: Double,
    @Json(name = "completed_routines")
    val numCompletedWorkouts: Int

) : Parcelable
