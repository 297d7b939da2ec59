/*
 * Moshi model pairing the required JSON ints initiate_at and device_power_level as initiateAt and
 * levelId.
 */
package com.jaldetia.valmevo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExercisePowerLevel(
    @Json(name = "initiate_at")
    val initiateAt: Int,
    @Json(name = "device_power_level")
    val levelId: Int
)
