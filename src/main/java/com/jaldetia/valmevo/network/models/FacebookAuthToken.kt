/*
 * Holds an access token mapped to the JSON key "access_token".
 */
package com.jaldetia.valmevo.network.models

import com.squareup.moshi.Json

data class FacebookAuthToken(@Json(name="access_token")
                             val accessToken: String)
