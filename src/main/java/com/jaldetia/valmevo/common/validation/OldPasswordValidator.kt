/*
 * Null or empty input returns Empty(true) at once; otherwise only the length-5 check runs, so
 * "abc" gives MinimumLength(5).
 */
package com.jaldetia.valmevo.common.validation

object OldPasswordValidator : CompositeValidator<String?>(
    listOf(LengthValidator(5))
) {
    override fun getError(input: String?): ValidationError? {
        if (!input.isNullOrEmpty()) {
            return super.getError(input)
        }
        return PasswordError.Empty(true)
    }
}
