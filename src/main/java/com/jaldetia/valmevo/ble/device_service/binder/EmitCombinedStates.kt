/*
 * Emits the given array of notification states downstream as a single list, with one emission for
 * each call.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec_go.NormatecGoNotificationState
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<List<NormatecGoNotificationState>>.emitCombinedStates(os: Array<NormatecGoNotificationState>) =
    emit(os.asList())
