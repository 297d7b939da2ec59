/*
 * Gives RegexValidator a pattern needing one of @ $ ! % * ? &, with RequiredCharacters as its
 * error.
 */
package com.jaldetia.valmevo.common.validation

import kotlin.text.Regex

class HasSpecialCharacter : RegexValidator(
    Regex("(?=.*[@\$!%*?&]).+"),
    { PasswordError.RequiredCharacters }
)
