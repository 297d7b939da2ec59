/*
 * Holds a titled policy text as a Room row in privacy_policy; id defaults to 0 and is read from
 * the JSON key id.
 */
package com.jaldetia.valmevo.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Entity(tableName = "privacy_policy")
@JsonClass(generateAdapter = true)
data class PrivacyPolicy(
    @PrimaryKey
    val id: Int = 0,
    @Json(name = "title") val title: String,
    @Json(name = "content") val content: String,
)
