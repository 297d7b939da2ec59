package com.jaldetia.valmevo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The routine key's integer is stored as routineId.
 */
@JsonClass(generateAdapter = true)
data class FavoriteRoutine(
    @Json(name = "routine")
    val routineId: Int,
    @Json(name = "count")
    val count: Int
)
