/*
 * Lists section types. getByName compares exact constant names and yields null, not UNDEFINED, for
 * anything else.
 */
package com.jaldetia.valmevo.data.model

import com.squareup.moshi.Json

/**
 * Описание модели шаблона типа секции.
 */
enum class SectionType {
    @Json(name = "MAIN")
    MAIN,
    @Json(name = "BODY")
    BODY,
    UNDEFINED;

    companion object {
        fun getByName(name: String) = entries.firstOrNull { it.name == name}
    }
}
