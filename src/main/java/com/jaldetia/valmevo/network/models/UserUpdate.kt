/*
 * Describes a profile update of nine nullable fields, each mapped to a snake_case JSON key; the
 * Kotlin property birthday travels under the key birthdate, and only gender carries the
 * SerializeNulls annotation.
 */
package com.jaldetia.valmevo.network.models

import com.jaldetia.valmevo.common.utils.SerializeNulls
import com.jaldetia.valmevo.data.model.Language
import com.jaldetia.valmevo.data.model.UserGender
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class UserUpdate(
        @Json(name = "first_name") val firstName: String?,
        @Json(name = "last_name") val lastName: String?,
        @Json(name = "promotional_newsletters") val promotionalNewsletters: Boolean?,
        @Json(name = "gender") @SerializeNulls val gender: UserGender?,
        @Json(name = "birthdate") val birthday: Date?,
        @Json(name = "language") val language: Language?,
        @Json(name = "time_zone") val timeZone: Int?,

        @Json(name = "height") val height: Float?,
        @Json(name = "weight") val weight: Float?
)
