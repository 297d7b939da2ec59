/*
 * Picks the toolbar title resource from the continue-without-connection type and emits it to the
 * binder's title flow.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.jaldetia.valmevo.R

suspend fun BaseServiceBinder.emitConnectingTitle(type: BaseServiceBinder.ContinueWithoutConnectionType) {
    val toolbarTitle = when (type) {
        // Only NO_BLUETOOTH gets the prepare-device title; every other type gets the
        // connect-devices title.
        BaseServiceBinder.ContinueWithoutConnectionType.NO_BLUETOOTH -> R.string.Connecting__prepare_device_title
        else -> R.string.Connecting__connect_devices_title
    }
    _toolbarTitle.emit(toolbarTitle)
}
