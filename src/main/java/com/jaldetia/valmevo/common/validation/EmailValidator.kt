/*
 * Null or empty input gives Empty, input failing Android's EMAIL_ADDRESS pattern gives Invalid,
 * and anything else gives null.
 */
package com.jaldetia.valmevo.common.validation

import android.util.Patterns

object EmailValidator : Validator<String?> {
    override fun getError(input: String?): EmailError? = when {
        input.isNullOrEmpty() -> EmailError.Empty
        !Patterns.EMAIL_ADDRESS.matcher(input).matches() -> EmailError.Invalid
        else -> null
    }
}
