/*
 * Lists the supported content languages, each serialized as a lowercase code, with ALL written as
 * all.
 */
package com.jaldetia.valmevo.data.model

import com.squareup.moshi.Json

enum class Language {
    @Json(name = "all")
    ALL,

    @Json(name = "en")
    EN,

    @Json(name = "de")
    DE,

    @Json(name = "fr")
    FR,

    @Json(name = "es")
    ES,

    @Json(name = "nl")
    NL,

    @Json(name = "sv")
    SV,

    @Json(name = "ru")
    RU,

    @Json(name = "ja")
    JA,

    @Json(name = "zh")
    ZH
}
