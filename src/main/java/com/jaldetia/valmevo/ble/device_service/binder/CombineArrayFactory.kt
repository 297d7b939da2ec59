/*
 * Supplies a new array that holds one nullable notification state per given flow, with its length
 * equal to the number of flows and every slot starting as null.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec_go.NormatecGoNotificationState
import kotlinx.coroutines.flow.Flow

private class CombineArrayFactory(private val flowArray: Array<out Flow<*>>) :
    () -> Array<NormatecGoNotificationState?> {

    override fun invoke(): Array<NormatecGoNotificationState?> =
        arrayOfNulls(flowArray.size)

}
