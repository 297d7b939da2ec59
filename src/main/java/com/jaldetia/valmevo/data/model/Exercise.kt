package com.jaldetia.valmevo.data.model

import com.valmevo.ble.device_managers.valmevoX.data.BleValmevoXSessionType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi builds this adapter at compile time. Non-null fields without defaults must be in the JSON
 * or parsing fails. The two ignored zone lists are never read from JSON, so parsed instances
 * always get their five-value defaults.
 */
@JsonClass(generateAdapter = true)
data class Exercise(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "video") val videoUrl: String?,
    @Json(name = "description") val description: String,
    @Json(name = "image") val imageUrl: String?,
    @Json(name = "duration") val durationInSec: Int,
    @Json(name = "devices") val deviceIds: List<Int>,
    @Json(name = "device_group") val deviceGroupId: Int?,
    @Json(name = "device_attachments") val attachmentIds: List<Int>,
    @Json(name = "zones") val zones: Int?,
    @Json(name = "zone_boost") val zoneBoost: Int?,
    @Json(name = "hypericex_type") val valmevoXType: BleValmevoXSessionType?,
    @Json(name = "cold_duration") val coldDuration: Int?,
    @Json(name = "hot_duration") val hotDuration: Int?,
    @Json(name = "contrast_cycles") val contrastCycles: Int?,
    @Json(name = "hot_intensity") val hotIntensity: Int?,
    @Json(name = "cold_intensity") val coldIntensity: Int?,
    @Json(ignore = true) val zonePulsingData: List<Int> = listOf(30, 30, 30, 30, 30),
    @Json(ignore = true) val zonePressureData: List<Int> = listOf(100, 80, 60, 50, 30)
)
