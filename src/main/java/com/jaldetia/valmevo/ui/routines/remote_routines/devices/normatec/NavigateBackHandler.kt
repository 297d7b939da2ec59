/*
 * Adapts a no-argument back callback into a handler taking Unit.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatec

internal class NavigateBackHandler(private val onBack: () -> Unit) : (Unit) -> Unit {
    override fun invoke(it: Unit) = onBack()
}
