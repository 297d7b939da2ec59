/*
 * Renders the recommended-routines home section as a composable lambda object: a 15dp spacer
 * followed by a recommendation pager fed from state.
 */
package com.jaldetia.valmevo.ui.main.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey10
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack
import com.jaldetia.valmevo.data.model.Workout
import com.jaldetia.valmevo.ui.main.home.components.ValmevoRecommendationPager

private class RecommendedRoutinesContent(
    private val state: HomeViewState,
    private val onRecommendedRoutineSelect: (Workout) -> Unit,
    private val onFavoriteClick: (Int, Boolean) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Spacer(modifier = Modifier.height(15.dp))
        // Only items is named; the positional arguments after it must stay in the pager's
        // parameter order. This section passes neutral black and grey 10 where the jump-back
        // section passes white and cool grey, so the same pager gets a different colour pair.
        ValmevoRecommendationPager(
            items = state.recommendedRoutines,
            onRecommendedRoutineSelect,
            onFavoriteClick,
            valmevoNeutralBlack,
            valmevoGrey10
        )
    }
}
