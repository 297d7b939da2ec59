// A stand-in for the Lokalise Android SDK (over-the-air translations), which can't be had here:
// it keeps the locale the app picks and serves the app's own string resources, with no remote
// translations.
package com.lokalise.sdk

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object Lokalise {

    /** The locale set by setLocale, or null for the system one. */
    @Volatile
    var locale: Locale? = null
        private set

    /** Nothing to connect to: the token and project name no service here. */
    fun init(context: Context, sdkToken: String, projectId: String) = Unit

    /** There is no translation service to ask, so the bundled strings stay in use. */
    fun updateTranslations() = Unit

    fun setLocale(languageCode: String) {
        locale = Locale.forLanguageTag(languageCode)
    }

    internal fun wrap(context: Context): Context {
        val chosen = locale ?: return context
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(chosen)
        return context.createConfigurationContext(configuration)
    }
}
