/*
 * Holds one row of the calculation_parameters table, keyed by id. The same snake_case names serve
 * as both the database columns and the JSON keys, so stored and transferred records share one
 * layout.
 */
package com.jaldetia.valmevo.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Entity(tableName = "calculation_parameters")
@JsonClass(generateAdapter = true)
data class CalculationParameters(
    @PrimaryKey
    @Json(name = "id")
    val id: Int,
    @ColumnInfo(name = "decay_constant")
    @Json(name = "decay_constant")
    val decayConstant: Double,
    @ColumnInfo(name = "hygiene_constant")
    @Json(name = "hygiene_constant")
    val hygieneConstant: Double,
    @ColumnInfo(name = "default_drm")
    @Json(name = "default_drm")
    val defaultDecayRateModifier: Double,
    @ColumnInfo(name = "hygiene_start_score")
    @Json(name = "hygiene_start_score")
    val hygieneStartScore: Int
)
