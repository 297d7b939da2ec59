/*
 * Combines the notification flows into one that emits a list of their latest values in argument
 * order, once every source has emitted.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec_go.NormatecGoNotificationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

fun combineNotificationStates(vararg state: Flow<NormatecGoNotificationState>): Flow<List<NormatecGoNotificationState>> {
    return combine(*state) { states ->
        states.toList()
    }
}
