/*
 * Sends the account-created analytics event, choosing the sign-up method from which identity
 * fields of the user are filled, and logs each step.
 */
package com.jaldetia.valmevo.network.user_analytics

import com.amplitude.ampli.AccountCreated
import com.amplitude.ampli.ampli
import com.jaldetia.valmevo.data.model.User
import timber.log.Timber

suspend fun accountCreatedAnalytics(user: User) {
    Timber.d("Amplitude AccountCreated")
    // The checks run in order, so a user with both a Google and a Facebook id counts as GOOGLE. If
    // all three fields are empty, no event is sent and only the first log line appears.
    when {
        !user.googleId.isNullOrEmpty() -> {
            ampli.accountCreated(
                AccountCreated.MethodUsed.GOOGLE,
            )
            Timber.d("Amplitude AccountCreated user  ${user.id} GOOGLE ")
        }
        !user.facebookId.isNullOrEmpty() -> {
            ampli.accountCreated(
                AccountCreated.MethodUsed.FACEBOOK,
            )
            Timber.d("Amplitude AccountCreated user  ${user.id} FACEBOOK ")
        }
        (user.email.isNotEmpty()) -> {
            ampli.accountCreated(
                AccountCreated.MethodUsed.EMAIL,
            )
            Timber.d("Amplitude AccountCreated user  ${user.id} MAIL ")
        }
    }
}
