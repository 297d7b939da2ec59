/*
 * Gives RegexValidator a pattern needing at least one a–z letter, with RequiredCharacters as its
 * error.
 */
package com.jaldetia.valmevo.common.validation

import kotlin.text.Regex

class HasLowercaseValidator : RegexValidator(
    Regex("(?=.*[a-z]).+"),
    { PasswordError.RequiredCharacters }
)
