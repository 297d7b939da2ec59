/*
 * Adapts a no-argument back-stack pop into a Unit-taking handler.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatecelite

import kotlin.Unit

class NormatecEliteRemoteScreenPopBackHandler(
    private val popBackStack: () -> Unit,
) : (Unit) -> Unit {

    override fun invoke(it: Unit) {
        popBackStack.invoke()
    }
}
