/*
 * Reacts to system time zone and locale change broadcasts by sending the new value to the user's
 * profile on the server. onReceive dispatches on the action. Each handler calls goAsync so the
 * broadcast stays alive, runs the repository call in a single-thread coroutine scope, logs the Try
 * result, and then finishes the pending result. The time zone path stops before any work when the
 * session is not authorized or the zone extra is missing. The locale path first clears a non-empty
 * cache and resets the Lokalise locale.
 */
package com.jaldetia.valmevo.common.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.lokalise.sdk.Lokalise
import com.jaldetia.valmevo.common.extensions.getTimezoneCode
import com.jaldetia.valmevo.common.utils.LanguageService
import com.jaldetia.valmevo.common.utils.Try
import com.jaldetia.valmevo.data.repo.CacheService
import com.jaldetia.valmevo.data.repo.UserRepository
import com.jaldetia.valmevo.network.SessionService
import com.jaldetia.valmevo.network.models.UserUpdateLanguage
import com.jaldetia.valmevo.network.models.UserUpdateTimeZone
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Executors
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
@Suppress("DEPRECATION")
class ValmevoBroadcastReceiver : Hilt_ValmevoBroadcastReceiver() {

    @Inject lateinit var userRepository: UserRepository

    @Inject lateinit var languageService: LanguageService

    @Inject lateinit var sessionService: SessionService

    @Inject lateinit var cacheService: CacheService

    /**
     * Each receiver instance gets one background thread, so the updates launched on it run one
     * after another.
     */
    private val dispatcherScope =
            CoroutineScope(Executors.newSingleThreadExecutor().asCoroutineDispatcher())

    override fun onReceive(context: Context?, intent: Intent?) {
        // The Hilt base class injects the lateinit fields in this call, so it must come before any
        // of them is used.
        super.onReceive(context, intent)

        when (intent?.action) {
            Intent.ACTION_TIMEZONE_CHANGED -> processTimeZoneData(intent)
            Intent.ACTION_LOCALE_CHANGED -> processLocaleData()
        }
    }

    private fun processTimeZoneData(intent: Intent) {
        if (!sessionService.isAuthorized()) {
            return
        }

        // This return happens before goAsync is called, so no pending result is left unfinished.
        val deviceZoneOffset = intent.getStringExtra(EXTRA_TIMEZONE) ?: return
        val deviceTimeZone = TimeZone.getTimeZone(deviceZoneOffset)
        val code = deviceTimeZone.getTimezoneCode()
        val result = goAsync()

        dispatcherScope.launch {
            val response = userRepository.updateTimeZone(UserUpdateTimeZone(code))

            if (response is Try.Success) {
                Timber.d("Time zone has been changed: $code")
            }

            if (response is Try.Failure<*>) {
                Timber.w("Failed to change time zone: $code")
            }

            result.finish()
        }
    }

    private fun processLocaleData() {
        // Takes the name of the current language value and lowercases it with the root locale, so
        // a value named DE becomes "de".
        val languageCode = languageService.getCurrent().name.lowercase(Locale.ROOT)

        Timber.d("Process locale data: $languageCode")

        val result = goAsync()

        // The cache is cleared and the locale reset on the receiver's calling thread, before the
        // coroutine starts, and only when the cache holds something.
        if (!cacheService.isEmpty()) {
            cacheService.forgetAll()
            Lokalise.setLocale(languageCode)
        }

        dispatcherScope.launch {
            // Here authorization is checked only after goAsync has been called, so this branch
            // must finish the result itself before returning.
            if (!sessionService.isAuthorized()) {
                result.finish()
                return@launch
            }
            val response = userRepository.updateLanguage(UserUpdateLanguage(languageCode))

            if (response is Try.Success) {
                Timber.d("Locale has been changed: $languageCode")
            }

            if (response is Try.Failure<*>) {
                Timber.w("Failed to change locale: $languageCode")
            }

            result.finish()
        }
    }

    companion object {
        private const val EXTRA_TIMEZONE = "time-zone"
    }
}
