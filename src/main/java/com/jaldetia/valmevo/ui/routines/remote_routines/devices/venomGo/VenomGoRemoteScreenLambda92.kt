/*
 * Holds every argument of one VenomGoRemoteScreen call so that the same call can be replayed later
 * as a function of Composer and Int, where only those two values change between runs.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines.devices.venomGo

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.jaldetia.valmevo.ble.device_service.binder.VenomGoViewState

/**
 * The constructor order mirrors VenomGoRemoteScreen's parameters, because invoke passes each
 * stored value by position, so reordering either side silently swaps handlers.
 */
class VenomGoRemoteScreenLambda92(
    private val viewState: VenomGoViewState,
    private val enabled: Boolean,
    private val state: MutableState<*>,
    private val valueHandler1: Function1<*, *>,
    private val valueHandler2: Function1<*, *>,
    private val valueHandler3: Function1<*, *>,
    private val valueHandler4: Function1<*, *>,
    private val valueHandler5: Function1<*, *>,
    private val actionHandler1: Function0<*>,
    private val actionHandler2: Function0<*>,
    private val actionHandler3: Function0<*>,
    private val actionHandler4: Function0<*>,
    private val actionHandler5: Function0<*>,
    private val actionHandler6: Function0<*>,
    private val actionHandler7: Function0<*>,
    private val actionHandler8: Function0<*>,
    private val actionHandler9: Function0<*>,
    private val actionHandler10: Function0<*>,
    private val actionHandler11: Function0<*>,
    private val actionHandler12: Function0<*>,
    private val actionHandler13: Function0<*>,
    private val actionHandler14: Function0<*>,
    private val changed: Int,
    private val changed1: Int,
    private val changed2: Int,
    private val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Each call re-runs VenomGoRemoteScreen with the stored values and the caller's composer and
     * force.
     */
    override fun invoke(
        composer: Composer,
        force: Int,
    ) {
        VenomGoRemoteScreen(
            viewState,
            enabled,
            state,
            valueHandler1,
            valueHandler2,
            valueHandler3,
            valueHandler4,
            valueHandler5,
            actionHandler1,
            actionHandler2,
            actionHandler3,
            actionHandler4,
            actionHandler5,
            actionHandler6,
            actionHandler7,
            actionHandler8,
            actionHandler9,
            actionHandler10,
            actionHandler11,
            actionHandler12,
            actionHandler13,
            actionHandler14,
            changed,
            changed1,
            changed2,
            defaultFlags,
            composer,
            force)
    }
}
