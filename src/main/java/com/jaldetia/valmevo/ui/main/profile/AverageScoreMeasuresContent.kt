/*
 * Draws the average score horizontally against state.score as the full mark, in the average score
 * type's color.
 */
package com.jaldetia.valmevo.ui.main.profile

import androidx.compose.runtime.Composable
import com.jaldetia.valmevo.ui.main.profile.components.ValmevoScoreMeasures

/**
 * Throws NullPointerException if either value is null.
 */
internal fun AverageScoreMeasuresContent(state: ProfileViewState): @Composable () -> Unit = {
    ValmevoScoreMeasures(
        current = state.averageScoreType!!.score,
        perfect = state.score!!,
        color = state.averageScoreType.color,
        isVertical = false
    )
}
