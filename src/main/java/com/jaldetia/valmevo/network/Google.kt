/*
 * Builds a Google Sign-In client that requests email and a server auth code, and later extracts
 * that code from the sign-in result Intent. getAuthCodeFrom logs any exception with its stack
 * trace, then throws one generic exception whenever no code came back, so callers handle a single
 * failure type.
 */
package com.jaldetia.valmevo.network

import android.content.Context
import android.content.Intent

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

import java.io.PrintWriter
import java.io.StringWriter

import timber.log.Timber

class Google {
  companion object {
    private const val CLIENT_ID = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com"

    fun makeClient(context: Context): GoogleSignInClient {
      // Configure sign-in to request the user's ID, email address, and basic
      // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
      val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestEmail()
        .requestServerAuthCode(CLIENT_ID)
        .build()

      return GoogleSignIn.getClient(context, gso)
    }

    fun getAuthCodeFrom(intent: Intent?): String {
      val code = try {
        val account = GoogleSignIn.getSignedInAccountFromIntent(intent)
        // Reading result throws when the sign-in task failed. The catch below turns that into a
        // null code.
        val successfulSignIn = account.result
        successfulSignIn?.apply {
          Timber.d("name: $displayName")
          Timber.d("email: $email")
        }
        successfulSignIn?.serverAuthCode
      } catch (e: Exception) {
        Timber.e(e.toString())
        val sw = StringWriter()
        e.printStackTrace(PrintWriter(sw))
        Timber.e(sw.toString())
        null
      }

      return code ?: throw Exception("Got no code from Google Sign-In")
    }
  }
}
