/*
 * Request body holding an optional list of device group ids under the key "device_group_id".
 */
package com.jaldetia.valmevo.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceGroupSelectionRequest(@field:Json(name="device_group_id")
                                       val deviceGroupIds: List<Int>?)
