/*
 * Holds one pro, parsed from JSON by a generated Moshi adapter and stored as a row of the PROS
 * table, keyed by id.
 */
package com.jaldetia.valmevo.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Entity(tableName = "PROS")
@JsonClass(generateAdapter = true)
data class Pro(
    @PrimaryKey
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "type") val type: ProType,
    @Json(name = "profession") val profession: String,
    @Json(name = "image") val image: String?
)
