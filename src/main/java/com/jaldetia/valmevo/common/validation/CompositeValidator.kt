/*
 * Runs every validator on the same input, drops null results and duplicates, then returns null,
 * the lone error, or a composite, which keeps the composite's two-or-more rule.
 */
package com.jaldetia.valmevo.common.validation

open class CompositeValidator<I>(private val validators: List<Validator<in I>>) : Validator<I> {
    override fun getError(input: I): ValidationError? {
        val errors = validators.mapNotNull { it.getError(input) }.distinct()
        return when (errors.size) {
            0 -> null
            1 -> errors.first()
            else -> CompositeValidationError(errors)
        }
    }
}
