/*
 * Renders the score measures vertically, taking the current score and colour from state.scoreType
 * and the perfect value from state.score. Both must be non-null, or the !! checks throw.
 */
package com.jaldetia.valmevo.ui.main.profile

import androidx.compose.runtime.Composable
import com.jaldetia.valmevo.ui.main.profile.components.ValmevoScoreMeasures

class ScoreMeasuresItem(private val state: ProfileViewState) {
    @Composable
    operator fun invoke() {
        ValmevoScoreMeasures(
            current = state.scoreType!!.score,
            perfect = state.score!!,
            color = state.scoreType!!.color,
            isVertical = true
        )
    }
}
