/*
 * Links a Garmin account. The token and verifier from the done URL's query parameters are passed
 * to the repository to authorize. On success, finished re-reads the user and fires done. A missing
 * parameter or a failed call fires error with a message id.
 */
package com.jaldetia.valmevo.ui.onboarding_screens.services_auth

import androidx.lifecycle.viewModelScope

import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.utils.Try
import com.jaldetia.valmevo.common.utils.containsResponse
import com.jaldetia.valmevo.data.model.User
import com.jaldetia.valmevo.data.repo.GarminRepository
import com.jaldetia.valmevo.data.repo.UserRepository
import com.jaldetia.valmevo.network.Auth
import com.jaldetia.valmevo.network.HttpResponse
import com.jaldetia.valmevo.network.SessionStorage

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class GarminAuthViewModel @Inject constructor(
    private val garminRepository: GarminRepository,
    sessionStorage: SessionStorage,
    userRepository: UserRepository,
) : AuthViewModel(
    Auth.GARMIN,
    Auth.GARMIN_DONE,
    R.string.connect_apps_garmin_error_title,
    "GARMIN",
    sessionStorage,
    userRepository,
) {

    override fun continueWith(queryParams: Map<String, String>) {
        viewModelScope.launch {
            val token = queryParams["oauth_token"]
            val verifier = queryParams["oauth_verifier"]

            // If either parameter is missing, the flow fails at once without calling the
            // repository.
            if (token == null || verifier == null) {
                failed(R.string.garmin_authorization_failed)
            } else {
                val result = garminRepository.authorize(token, verifier)

                // Success and Failure are checked separately; any other Try result fires neither
                // done nor error.
                if (result is Try.Success) {
                    finished()
                }

                if (result is Try.Failure) {
                    val failure =
                        if (result.containsResponse(HttpResponse.GarminConflict)) {
                            R.string.garmin_authorization_conflict
                        } else {
                            R.string.garmin_authorization_failed
                        }

                    failed(failure)
                }
            }
        }
    }

    /**
     * A null user, e.g. when no user could be loaded, counts as not connected.
     */
    override fun isAuthorized(user: User?): Boolean = user?.garminConnected ?: false

}
