package com.jaldetia.valmevo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * No property has a default, so each non-null property must appear with a non-null value or the
 * whole Workout fails to parse.
 */
@JsonClass(generateAdapter = true)
data class Workout(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "description") val description: String,
    @Json(name = "subtitle") val subtitle: String?,
    @Json(name = "created_at") val createdAt: Date?,
    @Json(name = "section") val section: SectionType,
    @Json(name = "image") val imageUrl: String,
    @Json(name = "is_visible") val isVisible: Boolean,
    @Json(name = "duration") val durationInSec: Int,
    @Json(name = "exercises") val exercises: List<WorkoutExercise>,
    @Json(name = "routine_types") val routineTypeIds: List<Int>,
    @Json(name = "devices") val deviceIds: List<Int>?,
    @Json(name = "device_group") val deviceGroupId: Int?,
    @Json(name = "muscle_groups") val muscleGroupIds: List<Int>?,
    @Json(name = "muscles") val muscleIds: List<Int>?,
    @Json(name = "sports") val sportIds: List<Int>?,
    @Json(name = "pro_type") val proTypeId: Int?,
    @Json(name = "activity_types") val activityTypeIds: List<Int>?,
    @Json(name = "video") val video: String?,
    @Json(name = "count") val count: Int?
)
