/*
 * Helpers for reading and validating string form input.
 */
package com.jaldetia.valmevo.extensions

import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import com.jaldetia.valmevo.common.validation.PasswordValidator

/**
 * Null and empty values both fall back to the placeholder: "" returns placeholder, "a" returns
 * "a".
 */
fun MutableLiveData<String>.unwrapOr(placeholder: String): String {
    val value = this.value
    return if (value.isNullOrEmpty()) {
        placeholder
    } else {
        value
    }
}

fun String.isEmailValid(): Boolean {
    // matches() requires the whole string to fit the platform email pattern.
    return Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

fun String.isPasswordValid(): Boolean {
    return PasswordValidator.isValid(this)
}
