package com.jaldetia.valmevo.data.model.user

import com.squareup.moshi.Json

/**
 * Body of PATCH user/delete-user: the token from the delete-account mail link.
 */
data class DeleteUserToken(
    @Json(name = "delete_user_token") val token: String
)
