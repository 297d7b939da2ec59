/*
 * Keeps the backend's record of this device's Firebase messaging token in step with the token
 * Firebase currently issues, and only while the session holds a token. ensureUserToken fetches the
 * current token and then adds it, re-confirms it or replaces it. The stored copy in
 * SharedPreferences under FIREBASE_TOKEN_KEY is the last token the backend accepted, and it
 * decides which of those paths runs. removeUserToken clears that stored copy before asking the
 * backend to drop the token, so a failed removal call still leaves nothing stored.
 */
package com.jaldetia.valmevo.network

import android.content.SharedPreferences

import androidx.core.content.edit

import com.google.firebase.messaging.FirebaseMessaging
import com.jaldetia.valmevo.common.extensions.asTry
import com.jaldetia.valmevo.common.extensions.log
import com.jaldetia.valmevo.common.utils.Try
import com.jaldetia.valmevo.network.models.AddFirebaseTokenRequest

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.tasks.await

import timber.log.Timber

@Singleton
class FirebaseService @Inject constructor(
  private val sessionStorage: SessionStorage,
  private val valmevoService: ValmevoService,
  private val sharedPreferences: SharedPreferences,
) {
  companion object {
    const val FIREBASE_TOKEN_KEY = "FIREBASE_TOKEN"
  }

  suspend fun ensureUserToken() {
    if (!isAuthorized()) {
      return
    }

    // A failed fetch counts as no token, so the method returns without touching storage or the
    // backend.
    val freshToken: String? =
      try {
        FirebaseMessaging.getInstance().token.await()
      } catch (e: Exception) {
        null
      }

    if (freshToken == null) {
      return
    }

    when {
      !hasStoredToken() -> addNewUserToken(freshToken)
      // Same token as stored: make sure the backend still knows it.
      freshToken == loadStoredToken() -> updateUserToken(freshToken)
      else -> {
        Timber.v("Firebase token has been updated, need to replace it with a new one.")
        // Removal deletes the stored key first. If the add then fails, nothing is stored, and the
        // next call takes the add-new path.
        removeUserToken()
        addNewUserToken(freshToken)
      }
    }
  }

  suspend fun removeUserToken() {
    if (!isAuthorized()) {
      Timber.e("unauthorized user tried to log out")
      return
    }

    if (!hasStoredToken()) {
      return
    }

    val token: String? = loadStoredToken()
    forgetStoredToken()

    // An empty stored value has already been forgotten locally but is never sent to the backend.
    if (token.isNullOrEmpty()) {
      return
    }

    valmevoService.removeFirebaseToken(token).log("RemoveFirebaseToken").asTry()
      .apply {
        if (this is Try.Failure) {
          Timber.e("Failed to remove Firebase token for user.")
        }
      }
  }

  private suspend fun updateUserToken(token: String) {
    if (token.isEmpty()) {
      return
    }

    Timber.d("Firebase token received.")
    valmevoService.updateFirebaseToken(token).log("UpdateFirebaseToken").asTry()
      .apply {
        if (this is Try.Success) {
          Timber.d("Firebase token updated.")
        }

        // Any failure is treated as the backend not knowing the token, so it falls back to adding
        // it.
        if (this is Try.Failure) {
          Timber.d("Firebase token not found on BE, adding it.")
          addNewUserToken(token)
        }
      }
  }

  private suspend fun addNewUserToken(token: String) {
    if (token.isEmpty()) {
      return
    }

    Timber.d("Firebase token received.")
    val request = AddFirebaseTokenRequest(token)
    // The token is stored only after the backend accepts it, so a failed add is retried on the
    // next ensureUserToken call.
    valmevoService.addFirebaseToken(request).log("AddFirebaseToken").asTry()
      .apply {
        if (this is Try.Success) {
          Timber.d("Storing Firebase token.")
          storeToken(token)
        }
      }
  }

  private fun hasStoredToken(): Boolean {
    // The presence of the key, not its value, decides whether the add-new path runs.
    return sharedPreferences.contains(FIREBASE_TOKEN_KEY)
  }

  private fun loadStoredToken(): String? {
    return sharedPreferences.getString(FIREBASE_TOKEN_KEY, "")
  }

  private fun storeToken(token: String) {
    sharedPreferences.edit {
      putString(FIREBASE_TOKEN_KEY, token)
    }
  }

  private fun forgetStoredToken() {
    sharedPreferences.edit {
      remove(FIREBASE_TOKEN_KEY)
    }
  }

  private fun isAuthorized(): Boolean {
    return sessionStorage.hasToken()
  }
}
