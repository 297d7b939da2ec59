/*
 * Packs the screen content's arguments into a function object of type (Composer, Int) -> Unit. The
 * constructor captures the view state, the flag, the slider state, the callbacks and the two
 * counters. Invoking it passes all of them, followed by the composer and change bits it receives,
 * to venom2RemoteScreenContent.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines.devices.venom2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

import com.jaldetia.valmevo.ble.device_service.binder.Venom2RemoteViewState

class Venom2RemoteScreenLambda71(
    private val state: Venom2RemoteViewState,
    private val enabled: Boolean,
    private val sliderState: MutableState<Float>,
    private val onSetting1Change: (Int) -> Unit,
    private val onSetting2Change: (Int) -> Unit,
    private val onSetting3Change: (Int) -> Unit,
    private val onSetting4Change: (Int) -> Unit,
    private val onAction1: () -> Unit,
    private val onAction2: () -> Unit,
    private val onAction3: () -> Unit,
    private val onAction4: () -> Unit,
    private val onAction5: () -> Unit,
    private val onAction6: () -> Unit,
    private val onAction7: () -> Unit,
    private val onAction8: () -> Unit,
    private val onAction9: () -> Unit,
    private val onAction10: () -> Unit,
    private val onAction11: () -> Unit,
    private val onAction12: () -> Unit,
    private val index: Int,
    private val count: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Arguments are positional, so their order here must match venom2RemoteScreenContent's
     * parameter list; two swapped callbacks of the same type would still compile but reach the
     * wrong handlers.
     */
    override fun invoke(composer: Composer, changed: Int) {
        venom2RemoteScreenContent(
            state, enabled, sliderState, onSetting1Change, onSetting2Change, onSetting3Change, onSetting4Change,
            onAction1, onAction2, onAction3, onAction4, onAction5, onAction6, onAction7, onAction8, onAction9,
            onAction10, onAction11, onAction12, index, count, composer, changed,
        )
    }
}
