/*
 * Ends a routine session. Offline, it passes the elapsed seconds to insertData and works out
 * progress locally. Online, it submits the completion and uses the server's percentage, or the
 * local ratio if that call fails. The screen then moves to END, and an exercise-ended analytics
 * event follows.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.jaldetia.valmevo.ble.device_service.binder.PowerBasedDeviceScreenState.ScreenState
import com.jaldetia.valmevo.common.extensions.toPercents
import com.jaldetia.valmevo.common.utils.Try
import com.jaldetia.valmevo.network.models.CompleteCustomRoutineRequest
import com.jaldetia.valmevo.network.models.CompleteRoutineRequest

import kotlin.time.Duration

import kotlinx.coroutines.flow.update

/**
 * The durationWithCountdown value is cut to whole seconds wherever it is used, so 90.9 s counts as
 * 90 s.
 */
internal suspend fun PowerBasedServiceBinder.finishState(
    hasInternet: Boolean,
    body: CompleteRoutineRequest,
    durationWithCountdown: Duration
) {
    // Without internet nothing is submitted; the custom request carries a device id that may be
    // null.
    if (!hasInternet) {
        completeCustomRoutineUseCase.insertData(
            CompleteCustomRoutineRequest(
                duration = durationWithCountdown.inWholeSeconds.toInt(),
                deviceId = device?.id
            )
        )
        // This is the ratio of elapsed time to routine length, e.g. 90 s of a 300 s routine gives
        // 0.3. With no routine the ratio is 0f.
        val habit = workoutRepository.getRoutineById(workoutId)
        val durationInSeconds = habit?.durationInSec?.toFloat() ?: 0f
        val completedPercentage =
            if (durationInSeconds > 0f) durationWithCountdown.inWholeSeconds.toFloat() / durationInSeconds else 0f
        _screenState.update { state ->
            state.copy(
                totalPercentage = completedPercentage,
                screenState = ScreenState.END
            )
        }
    } else {
        val result = completeRoutineUseCase.complete(body)
        if (result is Try.Success) {
            _screenState.update { state ->
                state.copy(
                    totalPercentage = result.data.completedPercentage,
                    screenState = ScreenState.END
                )
            }
        }
        // On failure the same local ratio as the offline branch is used, so the screen still
        // reaches END.
        if (result is Try.Failure) {
            val habit = workoutRepository.getRoutineById(workoutId)
            val durationInSeconds = habit?.durationInSec?.toFloat() ?: 0f
            val completedPercentage = if (durationInSeconds > 0f) durationWithCountdown.inWholeSeconds / durationInSeconds else 0f
            _screenState.update { state ->
                state.copy(
                    totalPercentage = completedPercentage,
                    screenState = ScreenState.END
                )
            }
        }
    }
    // The routine is read again for analytics in either branch; a missing routine or zero length
    // gives a ratio of 0f and a full duration of 0.
    val routine = workoutRepository.getRoutineById(workoutId)
    val durationInSeconds = routine?.durationInSec?.toFloat() ?: 0f
    val completedPercentages = if (durationInSeconds > 0f) durationWithCountdown.inWholeSeconds / durationInSeconds else 0f
    // Falls back to "Legacy routine" when any part of the chain is null.
    val routineName = routineDetailsState.value.unwrap()?.routine?.name ?: "Legacy routine"
    val completedPercentage = completedPercentages.toPercents()

    // When the converted percentage is exactly 100, the full length is reported (for example 300
    // s); otherwise the screen state's tracked time is reported, which may differ from
    // durationWithCountdown.
    val totalDurationSpent = if (completedPercentage == 100) {
        durationInSeconds.toInt()
    } else {
        _screenState.value.totalDurationSpent.inWholeSeconds.toInt()
    }
    // The battery level is always sent as -1 (unknown) here.
    deviceAnalytics.trackExerciseEnded(
        exerciseTitle = routineName,
        batteryLevel = -1,
        percentsCompleted = completedPercentage,
        completedDuration = totalDurationSpent,
        fullDuration = durationInSeconds.toInt(),
        workoutId = workoutId,
        deviceId = device?.id
    )
}
