/*
 * Connects and disconnects the Garmin service through the backend, reusing the shared third-party
 * repository base configured with ThirdPartyService.GARMIN.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.common.extensions.asTry
import com.jaldetia.valmevo.common.extensions.log
import com.jaldetia.valmevo.common.service_connections.ThirdPartyService
import com.jaldetia.valmevo.common.utils.Try
import com.jaldetia.valmevo.network.ValmevoService
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GarminRepository @Inject constructor(
    private val valmevoService: ValmevoService,
    userRepository: UserRepository
) : ThirdPartyServiceRepository(ThirdPartyService.GARMIN, userRepository) {

    /**
     * Override that sends the Garmin deauthorization request to the backend.
     */
    override suspend fun requestDeauthorization() =
        valmevoService.deauthorizeGarmin()

    /**
     * Sends the auth code and verifier to the backend; any non-success result is returned as-is
     * without refreshing the user.
     */
    suspend fun authorize(authCode: String, verifier: String): Try<Unit?> {
        val result = valmevoService
            .garminAuth(authCode, verifier)
            .log(tag = "GarminAuth")
            .asTry()
        // Refresh the user so the new connection shows up
        if (result is Try.Success) {
            updateUser()
        }
        return result
    }

}
