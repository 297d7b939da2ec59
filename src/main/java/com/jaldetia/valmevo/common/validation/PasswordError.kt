/*
 * Defines the password failure cases a form can report, each producing its display text from an
 * Android Context. Most cases look up a string resource; one returns text it was built with.
 */
package com.jaldetia.valmevo.common.validation

import android.content.Context
import com.jaldetia.valmevo.R

/**
 * Because it is sealed, a when over PasswordError can list every case with no else branch.
 */
sealed interface PasswordError : ValidationError {
    data object RequiredCharacters : PasswordError {
        override fun toString(context: Context): String {
            return context.getString(R.string.Log_In__required_characters)
        }
    }

    data class MinimumLength(private val minimumLength: Int) : PasswordError {
        override fun toString(context: Context): String {
            return context.getString(R.string.Log_In__password_length)
        }
    }

    /**
     * Returns an empty string when isVisible is false, so the error still exists but shows no
     * text.
     */
    data class Empty(val isVisible: Boolean) : PasswordError {
        override fun toString(context: Context): String {
            return if (this.isVisible) {
                context.getString(R.string.Log_In__field_is_required)
            } else {
                ""
            }
        }
    }

    data object ServerError : PasswordError {
        override fun toString(context: Context): String {
            return context.getString(R.string.Errors_and_OS_Notifications__generic_error_description)
        }
    }

    data object InvalidCredentials : PasswordError {
        override fun toString(context: Context): String {
            return context.getString(R.string.INVALID_CREDENTIALS)
        }
    }

    data object OfflineError : PasswordError {
        override fun toString(context: Context): String {
            return context.getString(R.string.Offline_Mode__connect_to_internet)
        }
    }

    /**
     * Returns the stored message unchanged, with no resource lookup.
     */
    data class Okta(val message: String) : PasswordError {
        override fun toString(context: Context): String {
            return message
        }
    }
}
