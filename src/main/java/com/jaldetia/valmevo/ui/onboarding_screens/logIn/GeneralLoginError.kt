/*
 * Defines login validation errors; UserDatabaseMismatch renders a fixed support message and
 * ignores the Context it is given.
 */
package com.jaldetia.valmevo.ui.onboarding_screens.logIn

import android.content.Context
import com.jaldetia.valmevo.common.validation.ValidationError

sealed interface GeneralLoginError : ValidationError {
    data object UserDatabaseMismatch : GeneralLoginError {
        override fun toString(context: Context): String {
            return "User migration problem, please contact support."
        }
    }
}
