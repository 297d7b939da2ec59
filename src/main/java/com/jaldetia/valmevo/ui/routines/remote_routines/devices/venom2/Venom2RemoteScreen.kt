package com.jaldetia.valmevo.ui.routines.remote_routines.devices.venom2

import androidx.compose.runtime.MutableFloatState

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private suspend fun launchAnimations(
    scope: CoroutineScope,
    screenWidth: Float,
    offset1Delegate: MutableFloatState,
    offset2Delegate: MutableFloatState,
) {
    // The caller gets control back once this job starts and does not wait for either animation.
    scope.launch {
        val animation1 = async {
            animation1(
                screenWidth = screenWidth,
                anim = offset1Delegate,
            )
        }
        // Stagger the second animation slightly behind the first
        delay(100L)
        val animation2 = async {
            animation2(
                screenWidth = screenWidth,
                anim = offset2Delegate,
            )
        }
        // Keeps the job alive until both finish. A failure in one cancels the other.
        awaitAll(animation1, animation2)
    }
}
