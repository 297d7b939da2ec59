package com.jaldetia.valmevo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CalculationParameters(
    @Json(name = "id")
    val id: Int,
    @Json(name = "decay_constant")
    val decayConstant: Double,
    @Json(name = "hygiene_constant")
    val hygieneConstant: Double,
    @Json(name = "default_drm")
    val defaultDecayRateModifier: Double,
    @Json(name = "hygiene_start_score")
    val hygieneStartScore: Int
)
