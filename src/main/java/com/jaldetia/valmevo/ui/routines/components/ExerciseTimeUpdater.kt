/*
 * Copies the remaining and total durations from a two-argument callback into two shared states.
 */
package com.jaldetia.valmevo.ui.routines.components

import androidx.compose.runtime.MutableState
import kotlin.time.Duration

private class ExerciseTimeUpdater(
    private val total: MutableState<Duration>,
    private val current: MutableState<Duration>,
) : ((Duration, Duration) -> Unit) {
    override fun invoke(remaining: Duration, total: Duration) {
        // The parameter named total shadows the field, so this. is needed to reach the state.
        this.total.value = total
        current.value = remaining
    }
}
