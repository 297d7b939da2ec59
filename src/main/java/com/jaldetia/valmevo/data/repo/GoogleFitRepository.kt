/*
 * Links the user's account to Google Fit through the app's backend. authorize sends the auth code
 * with a fixed scope list and returns the response as a Try, and requestDeauthorization calls the
 * backend's Google Fit deauthorize endpoint.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.common.extensions.asTry
import com.jaldetia.valmevo.common.extensions.log
import com.jaldetia.valmevo.common.service_connections.ThirdPartyService
import com.jaldetia.valmevo.common.utils.Try
import com.jaldetia.valmevo.network.ValmevoService
import com.skydoves.sandwich.ApiResponse

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GoogleFitRepository @Inject constructor(
  private val valmevoService: ValmevoService,
  userRepository: UserRepository
) : ThirdPartyServiceRepository(ThirdPartyService.GOOGLE_FIT, userRepository) {

  suspend fun authorize(authCode: String): Try<Unit> {
    val requestedScopes =
      "email https://www.googleapis.com/auth/fitness.activity.read https://www.googleapis.com/auth/userinfo.email openid"
    val response = valmevoService
      .googleFitAuth(authCode, requestedScopes, 1, "none")
      .log("GoogleFitAuth")
    val result = response.asTry()
    // updateUser runs only after a successful authorization; a failed Try is returned unchanged
    // and updateUser is not called.
    if (result is Try.Success) updateUser()
    return result
  }

  override suspend fun requestDeauthorization(): ApiResponse<Unit> {
    return valmevoService.deauthorizeGoogleFit()
  }
}
