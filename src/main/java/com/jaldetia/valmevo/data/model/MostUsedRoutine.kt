package com.jaldetia.valmevo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The routine key holds a routine id; count and routine must both be present non-null ints.
 */
@JsonClass(generateAdapter = true)
data class MostUsedRoutine(
    @Json(name = "routine") val routineId: Int,
    @Json(name = "count") val count: Int
)
