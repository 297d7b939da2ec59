/*
 * Request body carrying an optional list of device ids under the JSON key "device_id".
 */
package com.jaldetia.valmevo.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceSelectionRequest(@field:Json(name="device_id")
                                  val deviceIds: List<Int>?)
