/*
 * Describes a muscle stored in the Room table MUSCLE, keyed by id and read from JSON. Its group id
 * comes from "muscle_group", and its WorkoutMuscleType comes from "code" and is persisted through
 * WorkoutMuscleTypeConverter.
 */
package com.jaldetia.valmevo.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.jaldetia.valmevo.data.db.WorkoutMuscleTypeConverter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Entity(tableName = "MUSCLE")
@TypeConverters(WorkoutMuscleTypeConverter::class)
@JsonClass(generateAdapter = true)
data class WorkoutMuscle(
    @PrimaryKey
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "muscle_group") val muscleGroupId: Int,
    @Json(name = "code") val type: WorkoutMuscleType
)
