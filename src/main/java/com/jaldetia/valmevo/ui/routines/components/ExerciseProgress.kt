/*
 * Computes a progress fraction from two shared duration states.
 */
package com.jaldetia.valmevo.ui.routines.components

import androidx.compose.runtime.MutableState
import kotlin.time.Duration

private class ExerciseProgress(
    private val current: MutableState<Duration>,
    private val total: MutableState<Duration>,
) : (() -> Float) {
    /**
     * Both states are read fresh on each call, so a current of 30s over a total of 60s gives 0.5.
     */
    override fun invoke(): Float = (current.value / total.value).toFloat()
}
