/*
 * Null or too-short input fails with MinimumLength carrying the limit; for example, a limit of 5
 * rejects "abcd" and accepts "abcde".
 */
package com.jaldetia.valmevo.common.validation

class LengthValidator(private val minimumLength: Int) : Validator<String?> {
    override fun getError(input: String?): ValidationError? {
        return if (input != null && input.length >= minimumLength) null
        else PasswordError.MinimumLength(minimumLength)
    }
}
