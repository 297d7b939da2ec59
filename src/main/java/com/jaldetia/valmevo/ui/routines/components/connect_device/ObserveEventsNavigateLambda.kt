/*
 * Ignores its Unit argument and calls navigateToFirmwareUpdate once per invocation.
 */
package com.jaldetia.valmevo.ui.routines.components.connect_device

class ObserveEventsNavigateLambda(
    private val navigateToFirmwareUpdate: Function0<Unit>
):  Function1<Unit, Unit> {
    override operator fun invoke(it: Unit) {
        navigateToFirmwareUpdate.invoke()
    }
}
