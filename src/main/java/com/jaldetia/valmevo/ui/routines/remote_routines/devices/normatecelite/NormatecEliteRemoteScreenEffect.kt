/*
 * Packs the content effect into a named function object that takes a DisposableEffectScope. It
 * stores the coroutine scope, screen width and four offset states. When invoked, it hands them to
 * normatecEliteRemoteScreenContentEffect along with the scope it receives.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatecelite

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.CoroutineScope

class NormatecEliteRemoteScreenEffect(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val screenWidth: Float,
    private val offset1: MutableFloatState,
    private val offset2: MutableFloatState,
    private val offset3: MutableFloatState,
    private val offset4: MutableFloatState
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    /**
     * p1 is forwarded unchanged as disposableEffectScope, and the returned DisposableEffectResult
     * is exactly what the content effect builds.
     */
    override fun invoke(p1: DisposableEffectScope): DisposableEffectResult =
        normatecEliteRemoteScreenContentEffect(
            scope = scope,
            screenWidth = screenWidth,
            offset1 = offset1,
            offset2 = offset2,
            offset3 = offset3,
            offset4 = offset4,
            disposableEffectScope = p1
        )
}
