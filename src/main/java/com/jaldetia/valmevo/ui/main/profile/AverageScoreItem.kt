/*
 * Builds the lazy-list item for the three-day average hygiene score section, with its measures bar
 * supplied by AverageScoreMeasuresContent.
 */
package com.jaldetia.valmevo.ui.main.profile

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ui.main.components.ValmevoScreenSection

/**
 * The returned lambda reads state.averageScoreType when it is composed, so that value must be
 * non-null by then or the !! throws NullPointerException.
 */
internal fun AverageScoreItem(
    context: Context,
    state: ProfileViewState
): @Composable LazyItemScope.() -> Unit = {
    ValmevoScreenSection(
        modifier = Modifier.padding(start = 20.dp, top = 25.dp, end = 20.dp),
        primaryText = context.getString(R.string.Profile__3_day_average_hygiene_score_title),
        secondaryText = context.getString(state.averageScoreType!!.scoreTagline),
        content = AverageScoreMeasuresContent(state)
    )
}
