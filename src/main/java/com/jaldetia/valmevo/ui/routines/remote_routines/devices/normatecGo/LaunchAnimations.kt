/*
 * Starts one coroutine in the caller's scope that drives three float states with staggered
 * animations, each given the screen width. The function returns at once, and the launched job ends
 * only when all three animate calls have returned.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatecGo

import androidx.compose.runtime.MutableFloatState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

fun launchAnimations(
    scope: CoroutineScope,
    screenWidth: Float,
    offset1: MutableFloatState,
    offset2: MutableFloatState,
    offset3: MutableFloatState
) {
    // Starts the three offset animations 100 ms apart and waits for all of them
    scope.launch {
        val animation1 = async { animateOffset1(screenWidth, offset1) }

        // This delay suspends only the launched coroutine, so the first animation keeps running
        // meanwhile.
        kotlinx.coroutines.delay(100)
        val animation2 = async { animateOffset2(screenWidth, offset2) }
        kotlinx.coroutines.delay(100)
        // The third async is built inside the awaitAll argument list, so it starts about 200 ms
        // after the first.
        awaitAll(animation1, animation2, async { animateOffset3(screenWidth, offset3) })
    }
}
