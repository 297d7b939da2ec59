package com.jaldetia.valmevo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Описание модели сущности пройденной рутины.
 *
 * @property id - Идентификатор.
 * @property duration - Длительность.
 * @property date - Дата прохождения.
 * @property routineId - Шаблон рутины.
 */
@JsonClass(generateAdapter = true)
data class RoutineDone(
    @Json(name = "id")
    val id: Int,
    @Json(name = "duration")
    val duration: Int?,
    @Json(name = "created_at")
    val date: Date,
    @Json(name = "routine")
    val routineId: Int
)
