/*
 * Invokes a suspending action with the manager as its receiver, for example { onDeviceError() }.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.venom_go.VenomGoDeviceManager

internal suspend fun runWriteAction(
    manager: VenomGoDeviceManager,
    action: suspend VenomGoDeviceManager.() -> Unit
) = action(manager)
