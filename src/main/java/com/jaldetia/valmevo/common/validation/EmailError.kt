/*
 * Closed set of email-field errors, each a singleton data object that turns into a message through
 * the given Context. All but one read their text from string resources. Data objects compare equal
 * to themselves, so distinct in CompositeValidator collapses repeats of the same variant.
 */
package com.jaldetia.valmevo.common.validation

import android.content.Context
import com.jaldetia.valmevo.R

/**
 * Being sealed, a when expression over EmailError can be exhaustive without an else branch, so
 * adding a variant forces such expressions to be updated.
 */
sealed interface EmailError : ValidationError {
    data object Empty : EmailError {
        override fun toString(context: Context) =
            context.getString(R.string.Log_In__field_is_required)
    }

    data object Invalid : EmailError {
        override fun toString(context: Context) =
            context.getString(R.string.Log_In__invalid_email_format)
    }

    data object EmailConflict : EmailError {
        override fun toString(context: Context) =
            context.getString(R.string.sign_up__email_error)
    }

    data object ServerError : EmailError {
        override fun toString(context: Context) =
            context.getString(R.string.Errors_and_OS_Notifications__generic_error_description)
    }

    data object EmailNotFound : EmailError {
        override fun toString(context: Context) =
            context.getString(R.string.login__account_error)
    }

    data object OfflineError : EmailError {
        override fun toString(context: Context) =
            context.getString(R.string.Offline_Mode__connect_to_internet)
    }

    data object EmailNotVerified : EmailError {
        override fun toString(context: Context) =
            context.getString(R.string.Log_email_not_verified)
    }

    /**
     * The only variant with fixed English text rather than a string resource, so it is not
     * localized.
     */
    data object UserSocialPasswordError : EmailError {
        override fun toString(context: Context) =
            "The password cannot be reset on your account type"
    }
}
