package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec.data.NtNotificationState

import kotlinx.coroutines.flow.Flow

/**
 * Creates an empty [NtNotificationState] array with one slot per flow in [flowArray]
 */
internal class NotificationArrayFactory<PayloadType>(
    private val flowArray: Array<Flow<PayloadType>>
) : () -> Array<NtNotificationState?> {
    /**
     * One slot per flow, every slot starting as null.
     */
    override fun invoke(): Array<NtNotificationState?> = arrayOfNulls(flowArray.size)
}
