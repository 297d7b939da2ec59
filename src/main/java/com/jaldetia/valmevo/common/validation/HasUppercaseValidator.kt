/*
 * Gives RegexValidator a pattern needing at least one A–Z letter, with RequiredCharacters as its
 * error.
 */
package com.jaldetia.valmevo.common.validation

import kotlin.text.Regex

class HasUppercaseValidator : RegexValidator(
    Regex("(?=.*[A-Z]).+"),
    { PasswordError.RequiredCharacters }
)
