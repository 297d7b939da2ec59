/*
 * Pins the exact error values the validators return for representative inputs, and how a password
 * with several faults is rendered. getError returns null for a valid value and an error object
 * otherwise. The checks compare by equality, so they fix both the kind of error and its
 * parameters, such as the minimum length.
 */
package com.jaldetia.valmevo.common.validation

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ValidationRulesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun passwordNeedsTwelveCharactersAndEveryCharacterClass() {
        assertNull(PasswordValidator.getError("Strong-pass1!"))
        assertEquals(PasswordError.Empty(true), PasswordValidator.getError(""))
        assertEquals(PasswordError.MinimumLength(12), PasswordValidator.getError("Short1!a"))
        // four missing classes report one RequiredCharacters error
        assertEquals(PasswordError.RequiredCharacters, PasswordValidator.getError("aaaaaaaaaaaaaa"))
        // This password has 13 characters and passes the length rule. So the RequiredCharacters
        // result here comes from the character rules alone.
        assertEquals(PasswordError.RequiredCharacters, PasswordValidator.getError("Abcdefghijk1-"))
    }

    @Test
    fun passwordWithSeveralFaultsShowsEachMessageOnItsOwnLine() {
        val error = PasswordValidator.getError("short")
        assertTrue(error is CompositeValidationError)
        // For "short", toString(context) gives one message per line: the length message first,
        // then required characters.
        val lines = error!!.toString(context).lines()
        assertEquals(
            listOf(PasswordError.MinimumLength(12).toString(context), PasswordError.RequiredCharacters.toString(context)),
            lines
        )
    }

    @Test
    fun emailIsRequiredAndMustBeAnAddress() {
        assertEquals(EmailError.Empty, EmailValidator.getError(null))
        assertEquals(EmailError.Invalid, EmailValidator.getError("name.example.com"))
        assertNull(EmailValidator.getError("name@example.com"))
    }

    @Test
    fun oldPasswordOnlyNeedsFiveCharacters() {
        // A null input counts as empty and gives the same Empty(true) that the new-password
        // validator gives for "".
        assertEquals(PasswordError.Empty(true), OldPasswordValidator.getError(null))
        assertEquals(PasswordError.MinimumLength(5), OldPasswordValidator.getError("abcd"))
        assertNull(OldPasswordValidator.getError("abcde"))
    }
}
