/*
 * Stores a one-time flag for the onboarding-not-passed reminder in SharedPreferences, with each
 * read and write run on the given dispatcher, IO by default; the flag reads true until it is
 * marked shown.
 */
package com.jaldetia.valmevo.data.repo.onboarding

import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OnboardingRepository(
    private val sharedPreferences: SharedPreferences,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    suspend fun shouldShowOnboardingNotPassedReminder(): Boolean = withContext(dispatcher) {
        sharedPreferences.getBoolean(
            KEY_SHOW_ONBOARDING_NOT_PASSED_REMINDER, true
        )
    }

    suspend fun markOnboardingNotPassedReminderShown() = withContext(dispatcher) {
        sharedPreferences.edit()
            .putBoolean(KEY_SHOW_ONBOARDING_NOT_PASSED_REMINDER, false)
            .apply()
    }

    suspend fun clear() = withContext(dispatcher) {
        // Removes every key in this preferences file, not only the reminder flag, so the reminder
        // shows again afterward.
        sharedPreferences.edit().clear().apply()
    }

    companion object {
        private const val KEY_SHOW_ONBOARDING_NOT_PASSED_REMINDER = "showOnboardingNotPassedReminder"
    }
}
