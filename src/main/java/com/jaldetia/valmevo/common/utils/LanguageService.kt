/*
 * Reports the app's current language by comparing the first configured locale's language code with
 * each lowercased Language entry name, falling back to Language.EN when none match.
 */
package com.jaldetia.valmevo.common.utils

import android.content.Context
import com.jaldetia.valmevo.data.model.Language
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LanguageService @Inject constructor(
    @ApplicationContext private val context: Context
) {
    fun getCurrent(): Language {
        val language = context.resources.configuration.locales[0].language
        return Language.entries.find { it.name.lowercase() == language } ?: Language.EN
    }
}
