/*
 * Base for repositories that connect the user to an external service. Subclasses supply the
 * backend call in requestDeauthorization. deauthorize runs that call, then on success reloads the
 * user and logs whether the service is still enabled for them. On failure it logs a warning
 * instead. The raw response is returned unchanged either way.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.common.service_connections.ThirdPartyService
import com.jaldetia.valmevo.data.model.User
import com.skydoves.sandwich.ApiResponse

import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull

import timber.log.Timber

abstract class ThirdPartyServiceRepository(
    private val service: ThirdPartyService,
    private val userRepository: UserRepository
) {
    protected abstract suspend fun requestDeauthorization(): ApiResponse<Unit>
    suspend fun deauthorize(): ApiResponse<Unit> {
        val response = requestDeauthorization()
        if (response is ApiResponse.Success) {
            val user = updateUser()
            Timber.d("User `${service.name}` authorization: ${service.isEnabled(user)}")
        }
        if (response is ApiResponse.Failure<*>) {
            Timber.w("${service.name} deauthorization failed!")
        }
        return response
    }

    // Refreshes the user and returns the first successfully loaded value.
    protected suspend fun updateUser(): User? =
        userRepository.getUser(true).filterIsInstance<Resource.Success<User>>().firstOrNull()?.unwrap()
}
