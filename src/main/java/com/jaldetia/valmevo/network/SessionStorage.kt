/*
 * Keeps the session token in SharedPreferences under a single key. Setting and forgetting both go
 * through storeToken. Putting null removes the key, so getToken returns null afterwards. apply
 * updates the in-memory value at once and writes to disk in the background.
 */
package com.jaldetia.valmevo.network

import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Singleton

/**
 * SharedPreferences that stores user's auth token. (Sign-in session token)
 */
@Singleton
class SessionStorage
@Inject constructor(private val sharedPreferences: SharedPreferences) {
    fun setToken(newToken: String) {
        storeToken(newToken)
    }

    fun getToken(): String? = sharedPreferences.getString(TOKEN, null)

    fun hasToken(): Boolean = getToken() != null

    fun forgetToken() {
        storeToken(null)
    }

    private fun storeToken(newToken: String?) {
        val editor = sharedPreferences.edit()
        editor.putString(TOKEN, newToken)
        editor.apply()
    }

    private companion object {
        const val TOKEN = "token"
    }
}
