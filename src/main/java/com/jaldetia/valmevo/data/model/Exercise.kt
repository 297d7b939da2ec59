/*
 * Describes one exercise as both a Moshi JSON model and a row of the Room table "exercise", so the
 * same object parsed from the API can be stored unchanged. The type converter registered on the
 * class lets Room store the list and enum fields in single columns. Properties without @ColumnInfo
 * keep their property name as the column name.
 */
package com.jaldetia.valmevo.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.jaldetia.valmevo.data.db.ExercisesTypeConverter
import com.valmevo.ble.device_managers.valmevoX.data.BleValmevoXSessionType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Non-null properties without defaults (id, name, description, durationInSec, deviceIds,
 * attachmentIds) must be present in the JSON, or the generated adapter fails. Nullable ones may be
 * absent or null. The zone pulsing and pressure lists are skipped by JSON, so each parsed exercise
 * takes their five-value defaults, such as 100, 80, 60, 50, 30. Room still stores and reloads
 * them.
 */
@Entity(tableName = "exercise")
@TypeConverters(ExercisesTypeConverter::class)
@JsonClass(generateAdapter = true)
data class Exercise(
    @PrimaryKey
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @ColumnInfo(name = "video_url")
    @Json(name = "video") val videoUrl: String?,
    @Json(name = "description") val description: String,
    @ColumnInfo(name = "image_url")
    @Json(name = "image") val imageUrl: String?,
    @ColumnInfo(name = "duration_in_sec")
    @Json(name = "duration") val durationInSec: Int,
    @ColumnInfo(name = "device_ids")
    @Json(name = "devices") val deviceIds: List<Int>,
    @ColumnInfo(name = "device_group_id")
    @Json(name = "device_group") val deviceGroupId: Int?,
    @ColumnInfo(name = "attachment_ids")
    @Json(name = "device_attachments") val attachmentIds: List<Int>,
    @Json(name = "zones") val zones: Int?,
    @ColumnInfo(name = "zone_boost")
    @Json(name = "zone_boost") val zoneBoost: Int?,
    @ColumnInfo(name = "hypericex_type")
    @Json(name = "hypericex_type") val valmevoXType: BleValmevoXSessionType?,
    @ColumnInfo(name = "cold_duration")
    @Json(name = "cold_duration") val coldDuration: Int?,
    @ColumnInfo(name = "hot_duration")
    @Json(name = "hot_duration") val hotDuration: Int?,
    @ColumnInfo(name = "contrast_cycles")
    @Json(name = "contrast_cycles") val contrastCycles: Int?,
    @ColumnInfo(name = "hot_intensity")
    @Json(name = "hot_intensity") val hotIntensity: Int?,
    @ColumnInfo(name = "cold_intensity")
    @Json(name = "cold_intensity") val coldIntensity: Int?,
    @ColumnInfo(name = "zone_pulsing")
    @Json(ignore = true) val zonePulsingData: List<Int> = listOf(30, 30, 30, 30, 30),
    @ColumnInfo(name = "zone_pressure")
    @Json(ignore = true) val zonePressureData: List<Int> = listOf(100, 80, 60, 50, 30)
)
