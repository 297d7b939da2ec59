/*
 * Stores every argument needed by recomposeRemoteScreenContent and replays them when the object is
 * called as a two-argument function. On that call it casts the untyped composer and change
 * arguments to Composer and Int. Each call redraws the same captured view state, callbacks and
 * indices.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatecGo

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

import com.valmevo.ble.util.BleDeviceType
import com.jaldetia.valmevo.ble.device_service.binder.NormatecGoRemoteViewState

class NormatecGoRemoteRFScreenLambda47(
    val viewState: NormatecGoRemoteViewState,
    val deviceType: BleDeviceType,
    val text: String,
    val flag: Boolean,
    val state: MutableState<*>,
    val action5: () -> Unit,
    val handler6: (Any?) -> Unit,
    val action7: () -> Unit,
    val handler8: (Any?) -> Unit,
    val handler9: (Any?) -> Unit,
    val action10: () -> Unit,
    val action11: () -> Unit,
    val action12: () -> Unit,
    val action13: () -> Unit,
    val action14: () -> Unit,
    val action15: () -> Unit,
    val action16: () -> Unit,
    val action17: () -> Unit,
    val action18: () -> Unit,
    val action19: () -> Unit,
    val action20: () -> Unit,
    val index: Int,
    val index2: Int,
    val index3: Int
) : Function2<Any, Any, Unit> {
    /**
     * A composer that is not a Composer, or a changed value that is not an Int, throws
     * ClassCastException here.
     */
    override fun invoke(composer: Any, changed: Any) {
        // Arguments are passed by position, so their order must match the parameter order of
        // recomposeRemoteScreenContent.
        recomposeRemoteScreenContent(viewState, deviceType, text, flag, state, action5, handler6, action7, handler8, handler9, action10, action11, action12, action13, action14, action15, action16, action17, action18, action19, action20, index, index2, index3, composer = composer as Composer, changed = changed as Int)
    }
}
