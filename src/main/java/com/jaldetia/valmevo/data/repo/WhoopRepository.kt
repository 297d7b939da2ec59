/*
 * Whoop-specific repository that only supplies the backend's Whoop deauthorization call; the
 * shared deauthorize flow, user refresh and logging come from the base class.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.common.service_connections.ThirdPartyService
import com.jaldetia.valmevo.network.ValmevoService
import com.skydoves.sandwich.ApiResponse

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WhoopRepository @Inject constructor(
    private val valmevoService: ValmevoService,
    userRepository: UserRepository
) : ThirdPartyServiceRepository(ThirdPartyService.WHOOP, userRepository) {
    override suspend fun requestDeauthorization(): ApiResponse<Unit> =
        valmevoService.deauthorizeWhoop()
}
