package com.jaldetia.valmevo.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Id is never read or written as JSON, so it needs its default of 0. The other fields are nullable
 * with defaults, so absent keys are accepted. Moshi has no built-in Date adapter.
 */
@JsonClass(generateAdapter = true)
data class CompleteCustomRoutineRequest(
    @Json(ignore = true)
    val id: Int = 0,
    @Json(name = "duration")
    val duration: Int? = null,

    @Json(name = "device_id")
    val deviceId: Int? = null,
    @Json(name = "zone_boost")
    val zoneBoost: Int? = null,
    @Json(name = "zones")
    val zones: Int? = null,
    @Json(name = "cold_intensity")
    val coldIntensity: Int? = null,
    @Json(name = "hot_intensity")
    val hotIntensity: Int? = null,
    @Json(name = "cold_duration")
    val coldDuration: Int? = null,
    @Json(name = "hot_duration")
    val hotDuration: Int? = null,
    @Json(name = "contrast_cycles")
    val contrastCycles: Int? = null,

    @Json(name = "device_attachment_id")
    val deviceAttachmentId: Int? = null,
    @Json(name = "pressure_level")
    val pressureLevel: Int? = null,
    @Json(name = "vibration")
    val vibration: Int? = null,
    @Json(name = "temperature")
    val temperature: Int? = null,

    @Json(name = "created_at")
    val createdAt: Date? = null
)
