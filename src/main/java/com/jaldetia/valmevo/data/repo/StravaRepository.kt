/*
 * Links the user's account to Strava through the backend. authorize sends the authorization code
 * with a fixed read scope, logs the response and converts it to a Try. Only on success does it
 * refresh the user, so the connection state reflects the new link. Deauthorization goes through
 * the base class.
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
class StravaRepository @Inject constructor(
    private val valmevoService: ValmevoService,
    userRepository: UserRepository
) : ThirdPartyServiceRepository(ThirdPartyService.STRAVA, userRepository) {
    suspend fun authorize(authCode: String): Try<Unit?> {
        val scope = "read,activity:read"

        val response = valmevoService.stravaAuth(authCode, scope)
            .log("StravaAuth")

        return response
            .asTry().also {
                // The refreshed user is discarded; the returned Try is always the auth response's
                // own.
                if (it is Try.Success) {
                    updateUser()
                }
            }
    }

    override suspend fun requestDeauthorization(): ApiResponse<Unit> =
        valmevoService.deauthorizeStrava()
}
