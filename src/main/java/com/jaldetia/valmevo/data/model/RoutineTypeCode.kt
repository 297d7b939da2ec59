/*
 * Lists routine type codes. getByName matches constant names exactly, so an unknown string gives
 * null rather than UNDEFINED.
 */
package com.jaldetia.valmevo.data.model

import com.squareup.moshi.Json

/**
 * Описание модели кода типа рутины.
 */
enum class RoutineTypeCode {
    @Json(name = "RECOVERY")
    RECOVERY,
    @Json(name = "WARM_UP")
    WARM_UP,
    @Json(name = "MAINTENANCE")
    MAINTENANCE,
    UNDEFINED;

    companion object {
        fun getByName(name: String) = entries.firstOrNull { it.name == name }
    }
}
