/*
 * Maps an Error to a UI Message made of string resource ids. Only network failures get a title,
 * while the description is chosen by error kind and by API response. When isShowErrorDetails is
 * true, the error's toString is attached as custom text.
 */
package com.jaldetia.valmevo.common.extensions

import androidx.annotation.StringRes

import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.Message
import com.jaldetia.valmevo.common.utils.Error
import com.jaldetia.valmevo.network.HttpResponse

fun Error.toMessage(isShowErrorDetails: Boolean = false): Message {
    val titleRes = lookupTitleResource(this)
    val descriptionRes = lookupDescriptionResource(this)
    return Message(
        descriptionId = descriptionRes,
        titleId = titleRes,
        customDescription = if (isShowErrorDetails) toString() else null
    )
}

/**
 * Null means the Message has no title.
 */
@StringRes
private fun lookupTitleResource(error: Error): Int? {
    return when {
        error.isNetworkException() ->
            R.string.Errors_and_OS_Notifications__no_internet_error_title
        else -> null
    }
}

/**
 * Exceptions split into network versus generic. API errors map five known HttpResponse cases to
 * specific strings, and every other response falls back to the generic description.
 */
@StringRes
private fun lookupDescriptionResource(error: Error): Int = when (error) {
    is Error.Exception -> when {
        error.exception.isNetworkException() ->
            R.string.Errors_and_OS_Notifications__no_internet_error_description
        else ->
            R.string.Errors_and_OS_Notifications__generic_error_description
    }
    is Error.FromApi -> when (error.response) {
        HttpResponse.InvalidCredentials -> R.string.Log_In__incorrect_password
        HttpResponse.InvalidPasswordResetToken -> R.string.INVALID_PASSWORD_RESET_TOKEN
        HttpResponse.NewsNotFound -> R.string.NEWS_NOT_FOUND
        HttpResponse.EmailConflict -> R.string.sign_up__email_error
        HttpResponse.FacebookAuthError -> R.string.FACEBOOK_AUTH_ERROR
        else -> R.string.Errors_and_OS_Notifications__generic_error_description
    }
}
