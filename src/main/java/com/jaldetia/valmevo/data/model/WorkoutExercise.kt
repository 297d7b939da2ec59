/*
 * Links an exercise id to optional power levels and a position. The position defaults to null when
 * "order" is absent.
 */
package com.jaldetia.valmevo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkoutExercise(
    @Json(name = "power_levels") val powerLevels: List<ExercisePowerLevel>?,
    @Json(name = "exercise") val exerciseId: Int,
    @Json(name = "order") val order: Int? = null
)
