package com.jaldetia.valmevo.data.model

import com.valmevo.ble.util.BleDeviceType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Omitting "group" gives groupId 0, while an explicit JSON null leaves it null.
 */
@JsonClass(generateAdapter = true)
data class Device(
    @Json(name = "id")
    val id: Int,
    @Json(name = "name")
    val name: String,
    @Json(name = "category")
    val category: String,
    @Json(name = "shop_url")
    val shopUrl: String?,
    @Json(name = "image")
    val imageUrl: String,
    @Json(name = "attachments")
    val attachments: List<Int>,
    @Json(name = "power_levels")
    val powerLevels: List<Int>,
    @Json(name = "order")
    val order: Int,
    @Json(name = "requires_connection")
    val requiresConnection: Boolean,
    @Json(name = "type")
    val type: String,
    @Json(name = "is_visible")
    val isVisible: Boolean,
    @Json(name = "bt_name")
    val btName: String?,
    @Json(name = "is_new")
    val isNew: Boolean,
    @Json(name = "recovery_modifier")
    val recoveryModifier: Int,
    @Json(name = "firmware_version")
    val firmwareVersion: String?,
    @Json(name = "model_number")
    val modelNumber: Int,
    @Json(name = "subtitle")
    val subtitle: String?,
    @Json(name = "firmware")
    val firmwareUrl: String?,
    @Json(name = "family")
    val family: String?,
    @Json(name = "group")
    val groupId: Int? = 0,
) {
    @Transient
    val deviceType: BleDeviceType = BleDeviceType.fromModelNumber(modelNumber)
}
