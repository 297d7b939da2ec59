package com.jaldetia.valmevo.common.validation

object PasswordValidator : CompositeValidator<String?>(
    listOf(
        LengthValidator(12),
        // One lower case character (a-z)
        HasLowercaseValidator(),
        // One upper case character (A-Z)
        HasUppercaseValidator(),
        // One number (0-9)
        HasNumberValidator(),
        // One special character ` \ /  ! ( ) * - , . % ? < >  {  ]  [  ' ` @ # "
        // $ & + _ =
        HasSpecialCharacter()
    )
) {
    /**
     * Null or empty input returns Empty(true) before any rule runs, so the user sees the
     * required-field message, not length or character errors.
     */
    override fun getError(input: String?): ValidationError? {
        return if (input.isNullOrEmpty()) {
            PasswordError.Empty(true)
        } else {
            super.getError(input)
        }
    }
}
