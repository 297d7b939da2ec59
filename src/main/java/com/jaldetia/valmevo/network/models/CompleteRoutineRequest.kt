/*
 * Request body with a routine id, completed exercise ids, and an optional device id and duration,
 * mapped to snake_case JSON keys.
 */
package com.jaldetia.valmevo.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompleteRoutineRequest(
    @Json(name = "routine_id")
    val routineId: Int,
    @Json(name = "exercise_id")
    val completedExerciseIds: List<Int>,
    @Json(name = "device_id")
    val deviceId: Int?,
    @Json(name = "duration")
    val duration: Int?
)
