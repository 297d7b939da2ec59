package com.jaldetia.valmevo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are required. A missing or null value fails parsing.
 */
@JsonClass(generateAdapter = true)
data class WorkoutMuscleGroup(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
)
