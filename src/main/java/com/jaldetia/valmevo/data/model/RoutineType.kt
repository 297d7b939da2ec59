package com.jaldetia.valmevo.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.jaldetia.valmevo.data.db.RoutineTypeConverter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Описание модели типа рутины.
 *
 * @property id - Идентификатор.
 * @property name - Наименование.
 * @property code - Код типа.
 */
@Entity(tableName = "routine_types")
@TypeConverters(RoutineTypeConverter::class)
@JsonClass(generateAdapter = true)
data class RoutineType(
    @PrimaryKey
    @Json(name = "id")
    val id: Int,
    @Json(name = "name")
    val name: String,
    @Json(name = "code")
    val code: RoutineTypeCode
)
