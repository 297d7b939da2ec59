/*
 * User roles, each matched in JSON by its own upper-case name.
 */
package com.jaldetia.valmevo.data.model

import com.squareup.moshi.Json

enum class UserRole {
    @Json(name = "USER") USER,
    @Json(name = "ADMIN") ADMIN
}
