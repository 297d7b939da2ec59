package com.jaldetia.valmevo.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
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
@Entity(tableName = "routine_done")
@JsonClass(generateAdapter = true)
data class RoutineDone(
    @PrimaryKey
    @Json(name = "id")
    val id: Int,
    @Json(name = "duration")
    val duration: Int?,
    @ColumnInfo(name = "created_at")
    @Json(name = "created_at")
    val date: Date,
    @ColumnInfo(name = "routine_id")
    @Json(name = "routine")
    val routineId: Int
)
