/*
 * Stores every argument of one call to the remote screen composable as a Function2 over Composer
 * and Int. These are the view state, text, enabled flag, a mutable String state, String and
 * no-argument callbacks, and three changed Ints. Invoking it passes them all to
 * normatecEliteRemoteScreenLambda, followed by the Composer and Int it receives.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatecelite

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.jaldetia.valmevo.ble.device_service.binder.NormatecEliteViewState

// Re-runs the remote screen composable with the arguments it captured.
class NormatecEliteRemoteScreenLambda(
    private val viewState: NormatecEliteViewState,
    private val text: String,
    private val enabled: Boolean,
    private val state: MutableState<String>,
    private val onValue4: (String) -> Unit,
    private val onAction5: () -> Unit,
    private val onValue6: (String) -> Unit,
    private val onValue7: (String) -> Unit,
    private val onValue8: (String) -> Unit,
    private val onValue9: (String) -> Unit,
    private val onValue10: (String) -> Unit,
    private val onValue11: (String) -> Unit,
    private val onValue12: (String) -> Unit,
    private val onValue13: (String) -> Unit,
    private val onValue14: (String) -> Unit,
    private val onValue15: (String) -> Unit,
    private val onAction16: () -> Unit,
    private val onAction17: () -> Unit,
    private val onAction18: () -> Unit,
    private val onAction19: () -> Unit,
    private val onAction20: () -> Unit,
    private val onAction21: () -> Unit,
    private val onAction22: () -> Unit,
    private val onAction23: () -> Unit,
    private val onAction24: () -> Unit,
    private val onAction25: () -> Unit,
    private val onValue26: (String) -> Unit,
    private val onAction27: () -> Unit,
    private val changed: Int,
    private val changed1: Int,
    private val changed2: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Arguments are positional and in field order. Many callbacks share the type (String) ->
        // Unit or () -> Unit, so swapping two of them, or reordering the target's parameters,
        // still compiles but wires the wrong handler. p1 and p2 go last, after changed2.
        normatecEliteRemoteScreenLambda(
            viewState, text, enabled, state, onValue4, onAction5, onValue6,
            onValue7, onValue8, onValue9, onValue10, onValue11, onValue12, onValue13, onValue14, onValue15,
            onAction16, onAction17, onAction18, onAction19, onAction20, onAction21, onAction22, onAction23,
            onAction24, onAction25, onValue26, onAction27, changed, changed1, changed2, p1, p2
        )
    }
}
