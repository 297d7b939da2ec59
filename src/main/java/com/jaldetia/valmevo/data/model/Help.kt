/*
 * Holds one help entry, stored as a row of the help table and read from JSON objects. children is
 * a list of integer ids, while content, device and parent may be null.
 */
package com.jaldetia.valmevo.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.jaldetia.valmevo.data.db.HelpConverter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Room has no built-in column type for List<Int>, so children is stored through the registered
 * HelpConverter.
 */
@Entity(tableName = "help")
@TypeConverters(HelpConverter::class)
@JsonClass(generateAdapter = true)
data class Help(
    @PrimaryKey
    @Json(name = "id") val id: Int,
    @ColumnInfo(name = "help_order")
    @Json(name = "order") val order: Int,
    @Json(name = "type") val type: HelpType,
    @Json(name = "title") val title: String,
    @Json(name = "content") val content: String?,
    @ColumnInfo(name = "device_id")
    @Json(name = "device") val device: Int?,
    @Json(name = "parent") val parent: Int?,
    @ColumnInfo(name = "children_ids")
    @Json(name = "children") val children: List<Int>,
    @ColumnInfo(name = "is_visible")
    @Json(name = "is_visible") val isVisible: Boolean,
)
