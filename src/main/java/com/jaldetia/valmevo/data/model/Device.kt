/*
 * Describes one device both as a Room row in the "device" table and as a Moshi JSON object.
 * Several stored column names differ from their JSON keys: "image", "firmware" and "group" arrive
 * as image_url, firmware_url and group_id. The deviceType property is derived from modelNumber
 * rather than read from either source.
 */
package com.jaldetia.valmevo.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.valmevo.ble.util.BleDeviceType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Entity(tableName = "device")
@JsonClass(generateAdapter = true)
data class Device(
    @PrimaryKey
    @Json(name = "id")
    val id: Int,
    @Json(name = "name")
    val name: String,
    @Json(name = "category")
    val category: String,
    @ColumnInfo(name = "shop_url")
    @Json(name = "shop_url")
    val shopUrl: String?,
    @ColumnInfo(name = "image_url")
    @Json(name = "image")
    val imageUrl: String,
    @Json(name = "attachments")
    val attachments: List<Int>,
    @ColumnInfo(name = "power_levels")
    @Json(name = "power_levels")
    val powerLevels: List<Int>,
    @Json(name = "order")
    val order: Int,
    @ColumnInfo(name = "requires_connection")
    @Json(name = "requires_connection")
    val requiresConnection: Boolean,
    @Json(name = "type")
    val type: String,
    @ColumnInfo(name = "is_visible")
    @Json(name = "is_visible")
    val isVisible: Boolean,
    @ColumnInfo(name = "bt_name")
    @Json(name = "bt_name")
    val btName: String?,
    @ColumnInfo(name = "is_new")
    @Json(name = "is_new")
    val isNew: Boolean,
    @ColumnInfo(name = "recovery_modifier")
    @Json(name = "recovery_modifier")
    val recoveryModifier: Int,
    @ColumnInfo(name = "firmware_version")
    @Json(name = "firmware_version")
    val firmwareVersion: String?,
    @ColumnInfo(name = "model_number")
    @Json(name = "model_number")
    val modelNumber: Int,
    @Json(name = "subtitle")
    val subtitle: String?,
    @ColumnInfo(name = "firmware_url")
    @Json(name = "firmware")
    val firmwareUrl: String?,
    @Json(name = "family")
    val family: String?,
    @ColumnInfo(name = "group_id")
    @Json(name = "group")
    val groupId: Int? = 0,
) {
    // Computed from modelNumber every time a Device is built, whether from a row or from JSON, so
    // it always follows modelNumber.
    @Transient
    val deviceType: BleDeviceType = BleDeviceType.fromModelNumber(modelNumber)
}
