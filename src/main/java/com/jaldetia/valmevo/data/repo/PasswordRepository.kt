/*
 * Wraps the three password endpoints (requesting a reset by email, completing a reset, and
 * changing the password), each logging the response under its own tag and converting it into a
 * Try<Unit>.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.common.extensions.asTry
import com.jaldetia.valmevo.common.extensions.log
import com.jaldetia.valmevo.common.utils.Try
import com.jaldetia.valmevo.network.ValmevoService
import com.jaldetia.valmevo.network.models.Email
import com.jaldetia.valmevo.network.models.ResetPassword
import com.jaldetia.valmevo.network.models.UpdatePassword
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PasswordRepository @Inject constructor(
    private val valmevoService: ValmevoService
) {

    /**
     * Starts the reset flow for the given email address; no local state changes.
     */
    suspend fun requestPasswordReset(email: Email): Try<Unit> =
        valmevoService
            .requestPasswordReset(email)
            .log(tag = "RequestPasswordReset")
            .asTry()

    /**
     * Completes a reset using the data carried in ResetPassword.
     */
    suspend fun resetPassword(password: ResetPassword): Try<Unit> =
        valmevoService
            .resetPassword(password)
            .log(tag = "ResetPassword")
            .asTry()

    suspend fun updatePassword(password: UpdatePassword): Try<Unit> =
        valmevoService
            .updatePassword(password)
            .log(tag = "UpdatePassword")
            .asTry()
}
