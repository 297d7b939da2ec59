/*
 * Carries a nullable list of integer ids under JSON key sport_id.
 */
package com.jaldetia.valmevo.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SportSelectionRequest(
    @Json(name = "sport_id") val sportIds: List<Int>?,
)
