package com.jaldetia.valmevo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Описание модели типа рутины.
 *
 * @property id - Идентификатор.
 * @property name - Наименование.
 * @property code - Код типа.
 */
@JsonClass(generateAdapter = true)
data class RoutineType(
    @Json(name = "id")
    val id: Int,
    @Json(name = "name")
    val name: String,
    @Json(name = "code")
    val code: RoutineTypeCode
)
