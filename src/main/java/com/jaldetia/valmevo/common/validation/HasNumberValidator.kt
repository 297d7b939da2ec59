/*
 * Gives RegexValidator a pattern needing at least one digit, with RequiredCharacters as its error.
 */
package com.jaldetia.valmevo.common.validation

import kotlin.text.Regex

class HasNumberValidator : RegexValidator(
    Regex("(?=.*\\d).+"),
    { PasswordError.RequiredCharacters }
)
