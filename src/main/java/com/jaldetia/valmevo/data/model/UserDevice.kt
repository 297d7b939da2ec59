/*
 * Wraps a list of device ids carried under the JSON key "devices".
 */
package com.jaldetia.valmevo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserDevice (
    @Json(name = "devices") val devices: List<Int>
)
