/*
 * Workout is both a Room row in the "routine" table and a Moshi model whose JSON adapter is
 * generated. @Json gives each API key, and @ColumnInfo gives the column name. Properties without
 * @ColumnInfo use their own names as column names. Date, SectionType and list values rely on
 * WorkoutTypeConverter for storage.
 */
package com.jaldetia.valmevo.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.jaldetia.valmevo.data.db.WorkoutTypeConverter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * The primary key is the "id" value from JSON, used as given rather than generated by Room.
 * Several properties differ between their JSON key and column name, for example "image" is stored
 * as image_url and "devices" as device_ids.
 */
@Entity(tableName = "routine")
@TypeConverters(WorkoutTypeConverter::class)
@JsonClass(generateAdapter = true)
data class Workout(
    @PrimaryKey
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "description") val description: String,
    @Json(name = "subtitle") val subtitle: String?,
    @ColumnInfo(name = "created_at")
    @Json(name = "created_at") val createdAt: Date?,
    @Json(name = "section") val section: SectionType,
    @ColumnInfo(name = "image_url")
    @Json(name = "image") val imageUrl: String,
    @ColumnInfo(name = "is_visible")
    @Json(name = "is_visible") val isVisible: Boolean,
    @ColumnInfo(name = "duration_in_sec")
    @Json(name = "duration") val durationInSec: Int,
    @Json(name = "exercises") val exercises: List<WorkoutExercise>,
    @ColumnInfo(name = "routine_type_ids")
    @Json(name = "routine_types") val routineTypeIds: List<Int>,
    @ColumnInfo(name = "device_ids")
    @Json(name = "devices") val deviceIds: List<Int>?,
    @ColumnInfo(name = "device_group_id")
    @Json(name = "device_group") val deviceGroupId: Int?,
    @ColumnInfo(name = "muscle_group_ids")
    @Json(name = "muscle_groups") val muscleGroupIds: List<Int>?,
    @ColumnInfo(name = "muscle_ids")
    @Json(name = "muscles") val muscleIds: List<Int>?,
    @ColumnInfo(name = "sport_ids")
    @Json(name = "sports") val sportIds: List<Int>?,
    @ColumnInfo(name = "pro_type_id")
    @Json(name = "pro_type") val proTypeId: Int?,
    @ColumnInfo(name = "activity_type_ids")
    @Json(name = "activity_types") val activityTypeIds: List<Int>?,
    @Json(name = "video") val video: String?,
    @Json(name = "count") val count: Int?
)
