/*
 * Lists the three routine statuses. getByName matches the constant name exactly and returns null
 * for any other string.
 */
package com.jaldetia.valmevo.data.model

import com.squareup.moshi.Json

/**
 * Описание модели статуса рутины.
 */
enum class RoutineStatus {
    @Json(name = "MISSED")
    MISSED,
    @Json(name = "COMPLETE")
    COMPLETE,
    @Json(name = "INCOMPLETE")
    INCOMPLETE;

    companion object {
        fun getByName(name: String) = entries.firstOrNull { it.name == name }
    }
}
