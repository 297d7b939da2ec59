/*
 * Describes a muscle group with an id and a name, stored in the Room table MUSCLE_GROUP keyed by
 * id and read from JSON under the same key names.
 */
package com.jaldetia.valmevo.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Entity(tableName = "MUSCLE_GROUP")
@JsonClass(generateAdapter = true)
data class WorkoutMuscleGroup(
    @PrimaryKey
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
)
