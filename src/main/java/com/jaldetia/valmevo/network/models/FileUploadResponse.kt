/*
 * Moshi-parsed JSON body carrying a single url string.
 */
package com.jaldetia.valmevo.network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FileUploadResponse(
    val url: String
)
