/*
 * Sends a routine completion request to the service, logs the reply under a fixed label and hands
 * it back wrapped in a Try.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.common.extensions.asTry
import com.jaldetia.valmevo.common.extensions.log
import com.jaldetia.valmevo.common.utils.Try
import com.jaldetia.valmevo.network.ValmevoService
import com.jaldetia.valmevo.network.models.CompleteRoutineRequest
import com.jaldetia.valmevo.network.models.CompleteRoutineResponse
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CompleteRoutineUseCase @Inject constructor(
    private val service: ValmevoService
) {

    suspend fun complete(
        body: CompleteRoutineRequest
    ): Try<CompleteRoutineResponse> {
        // Failures are returned to the caller, not stored for a later retry.
        return service.completeRoutine(body = body).log("CompleteRoutineRequest").asTry()
    }
}
