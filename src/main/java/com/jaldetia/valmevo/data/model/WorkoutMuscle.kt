package com.jaldetia.valmevo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key "code" fills type. "muscle_group" is read as a plain Int.
 */
@JsonClass(generateAdapter = true)
data class WorkoutMuscle(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "muscle_group") val muscleGroupId: Int,
    @Json(name = "code") val type: WorkoutMuscleType
)
