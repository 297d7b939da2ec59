/*
 * Handles the redirect back from Strava's authorization page. continueWith reads the code and
 * error query parameters and reports cancellation or failure when no code arrived; otherwise it
 * exchanges the code through StravaRepository.authorize. The outcome goes to the base class's
 * finished, cancelled or failed methods. isAuthorized counts a user as connected when stravaId is
 * neither null nor empty.
 */
package com.jaldetia.valmevo.ui.onboarding_screens.services_auth

import androidx.lifecycle.viewModelScope
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.utils.Try
import com.jaldetia.valmevo.common.utils.containsResponse
import com.jaldetia.valmevo.data.model.User
import com.jaldetia.valmevo.data.repo.StravaRepository
import com.jaldetia.valmevo.data.repo.UserRepository
import com.jaldetia.valmevo.network.Auth
import com.jaldetia.valmevo.network.HttpResponse
import com.jaldetia.valmevo.network.SessionStorage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class StravaAuthViewModel @Inject constructor(
    private val stravaRepository: StravaRepository,
    sessionStorage: SessionStorage,
    userRepository: UserRepository
) : AuthViewModel(
    Auth.STRAVA, Auth.STRAVA_DONE, R.string.connect_apps_strava_error_title, "STRAVA",
    sessionStorage, userRepository
) {
    override fun isAuthorized(user: User?): Boolean = user?.stravaId.isNullOrEmpty().not()

    override fun continueWith(queryParams: Map<String, String>) {
        viewModelScope.launch {
            val code = queryParams["code"]
            val error = queryParams["error"]
            // A present code wins over any error parameter, which is only read when code is
            // missing.
            if (code == null) {
                when (error) {
                    "access_denied" -> {
                        Timber.d("User cancelled the Strava authorization request.")
                        cancelled()
                    }
                    else -> {
                        // With neither code nor error the result is still the generic failure,
                        // just without a log line.
                        if (error != null) {
                            Timber.w("Strava failed with: $error")
                        }
                        failed(R.string.strava_authorization_failed)
                    }
                }
                // Returning here keeps a null code from reaching authorize.
                return@launch
            }

            // A Failure carrying the StravaConflict response gets the conflict message, and every
            // other failure gets the generic one.
            when (val result = stravaRepository.authorize(code)) {
                is Try.Success -> finished()
                is Try.Failure -> failed(
                    if (result.containsResponse(HttpResponse.StravaConflict)) R.string.strava_authorization_conflict
                    else R.string.strava_authorization_failed
                )
            }
        }
    }
}
