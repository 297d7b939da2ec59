/*
 * Validates a nullable string by requiring the regex to match all of it. Null or non-matching
 * input gets a new error from the factory.
 */
package com.jaldetia.valmevo.common.validation

open class RegexValidator(
    private val regex: Regex,
    private val errorFactory: () -> ValidationError
) : Validator<String?> {
    override fun getError(input: String?): ValidationError? {
        return if (input != null && regex.matches(input)) {
            null
        } else {
            errorFactory.invoke()
        }
    }
}
