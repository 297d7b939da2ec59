/*
 * Invokes the given callback once, immediately, and does nothing else.
 */
package com.jaldetia.valmevo.ble.device_service.binder

private inline fun cancelConnectingOrReconnectingAction(crossinline onAction: () -> Unit) {
    onAction()
}
