/*
 * Resolves the backend base URL from a system property or a default, ending in exactly one slash,
 * plus its host.
 */
package com.jaldetia.valmevo.network

import android.net.Uri

class Host {
  companion object {
    val BASE_URL = (System.getProperty("valmevo.baseUrl") ?: "https://api.backend.example/v1/").trimEnd('/') + "/"
    val BASE_URL_HOST = Uri.parse(BASE_URL).host ?: throw Exception("Base URL is invalid!")
  }
}
