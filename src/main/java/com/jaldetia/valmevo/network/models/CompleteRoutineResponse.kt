/*
 * Response carrying one Float read from the JSON key "completed".
 */
package com.jaldetia.valmevo.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompleteRoutineResponse(
    @Json(name = "completed")
    val completedPercentage: Float
)
