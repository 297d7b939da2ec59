/*
 * Adapts an exit callback to a duration listener, discarding the duration it receives.
 */
package com.jaldetia.valmevo.ui.routines.components

import kotlin.time.Duration

private class ExerciseCompleteListener(
    private val onExit: () -> Unit,
) : ((Duration) -> Unit) {
    override fun invoke(duration: Duration) = onExit()
}
