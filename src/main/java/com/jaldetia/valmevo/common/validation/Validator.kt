/*
 * Validators return an error or null, and isValid treats null as valid input.
 */
package com.jaldetia.valmevo.common.validation

interface Validator<I> {
    fun getError(input: I): ValidationError?

    fun isValid(input: I) = getError(input) == null
}
