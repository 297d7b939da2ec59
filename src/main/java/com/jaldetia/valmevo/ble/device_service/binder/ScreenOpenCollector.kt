/*
 * For each routine details value, asks the binder to set up timers for that routine's exercises;
 * nothing is emitted downstream.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.jaldetia.valmevo.ble.core.model.RoutineDetailsData
import kotlinx.coroutines.flow.FlowCollector

internal class ScreenOpenCollector(
    private val binder: PowerBasedServiceBinder
) : FlowCollector<RoutineDetailsData> {

    override suspend fun emit(value: RoutineDetailsData) {
        binder.initializeTimers(value.exercises)
    }
}
