/*
 * Lists the user gender values, written to JSON as upper-case names.
 */
package com.jaldetia.valmevo.data.model

import com.squareup.moshi.Json

enum class UserGender {
    @Json(name = "MALE") MALE,
    @Json(name = "FEMALE") FEMALE,
    @Json(name = "NONE") NONE,
}
