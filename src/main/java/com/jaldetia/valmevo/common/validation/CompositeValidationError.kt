/*
 * Joins two or more validation errors into one message, one per line; init rejects a list of fewer
 * than two, so a single error must be used on its own.
 */
package com.jaldetia.valmevo.common.validation

import android.content.Context

data class CompositeValidationError(
    private val errors: List<ValidationError>
) : ValidationError {
    init {
        require(errors.size > 1) { "You need to provide multiple errors to initialize this object" }
    }

    override fun toString(context: Context): String {
        return errors.joinToString(separator = "\n") { it.toString(context) }
    }
}
