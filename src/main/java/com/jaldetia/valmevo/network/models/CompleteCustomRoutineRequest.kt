/*
 * Describes one completed custom routine, both as a Room row in table remote_routine_data and as a
 * Moshi-generated JSON body. Every setting is a nullable Int that defaults to null, so a record
 * can be built, stored and serialized with only some fields set. Multi-word fields set their
 * snake_case column and JSON names explicitly. Fields without ColumnInfo keep their Kotlin name as
 * the column name.
 */
package com.jaldetia.valmevo.network.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * id stays 0 until Room assigns a key on insert. It is ignored by Moshi, so the local key is never
 * written to or read from JSON.
 */
@Entity(tableName = "remote_routine_data")
@JsonClass(generateAdapter = true)
data class CompleteCustomRoutineRequest(
    @PrimaryKey(autoGenerate = true)
    @Json(ignore = true)
    val id: Int = 0,
    @Json(name = "duration")
    val duration: Int? = null,

    @ColumnInfo(name = "device_id")
    @Json(name = "device_id")
    val deviceId: Int? = null,
    @ColumnInfo(name = "zone_boost")
    @Json(name = "zone_boost")
    val zoneBoost: Int? = null,
    @Json(name = "zones")
    val zones: Int? = null,
    @ColumnInfo(name = "cold_intensity")
    @Json(name = "cold_intensity")
    val coldIntensity: Int? = null,
    @ColumnInfo(name = "hot_intensity")
    @Json(name = "hot_intensity")
    val hotIntensity: Int? = null,
    @ColumnInfo(name = "cold_duration")
    @Json(name = "cold_duration")
    val coldDuration: Int? = null,
    @ColumnInfo(name = "hot_duration")
    @Json(name = "hot_duration")
    val hotDuration: Int? = null,
    @ColumnInfo(name = "contrast_cycles")
    @Json(name = "contrast_cycles")
    val contrastCycles: Int? = null,

    @ColumnInfo(name = "device_attachment_id")
    @Json(name = "device_attachment_id")
    val deviceAttachmentId: Int? = null,
    @ColumnInfo(name = "pressure_level")
    @Json(name = "pressure_level")
    val pressureLevel: Int? = null,
    @Json(name = "vibration")
    val vibration: Int? = null,
    @Json(name = "temperature")
    val temperature: Int? = null,

    @ColumnInfo(name = "created_at")
    @Json(name = "created_at")
    val createdAt: Date? = null
)
