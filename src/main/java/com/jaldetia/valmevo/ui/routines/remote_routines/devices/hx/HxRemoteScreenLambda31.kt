/*
 * Wraps a fixed set of screen values and callbacks in an object of function type (Composer, Int)
 * -> Unit. Each call passes every stored constructor argument, in declaration order, to
 * remoteScreenLambda31, followed by the Composer and Int it received. The object holds no other
 * state, so repeated calls reuse the same captured values.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines.devices.hx

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

class HxRemoteScreenLambda31(
    private val state:ValmevoXRemoteViewState,
    private val text:String,
    private val isActive:Boolean,
    private val isEnabled:Boolean,
    private val selected:MutableState<Boolean>,
    private val onAction1:() -> Unit,
    private val onAction2:() -> Unit,
    private val onAction3:() -> Unit,
    private val onAction4:() -> Unit,
    private val onAction5:() -> Unit,
    private val onAction6:() -> Unit,
    private val onAction7:() -> Unit,
    private val onAction8:() -> Unit,
    private val onAction9:() -> Unit,
    private val onAction10:() -> Unit,
    private val onAction11:() -> Unit,
    private val onAction12:() -> Unit,
    private val onAction13:() -> Unit,
    private val onAction14:() -> Unit,
    private val onSelect:(Boolean) -> Unit,
    private val onChange:(Boolean) -> Unit,
    private val onEvent:(Event, String) -> Unit,
    private val index:Int,
    private val count:Int,
    private val limit:Int
) : Function2<Composer, Int, Unit> {
    /**
     * p1 and p2 go after limit, so they must be the last two parameters of remoteScreenLambda31;
     * swapping same-typed neighbours such as the onAction callbacks or index, count and limit
     * would still compile.
     */
    override fun invoke(
        p1:Composer,
        p2:Int
    ) {
        remoteScreenLambda31(
            state,
            text,
            isActive,
            isEnabled,
            selected,
            onAction1,
            onAction2,
            onAction3,
            onAction4,
            onAction5,
            onAction6,
            onAction7,
            onAction8,
            onAction9,
            onAction10,
            onAction11,
            onAction12,
            onAction13,
            onAction14,
            onSelect,
            onChange,
            onEvent,
            index,
            count,
            limit,
            p1,
            p2
        )
    }
}
