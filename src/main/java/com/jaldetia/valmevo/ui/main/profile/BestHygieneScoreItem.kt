/*
 * Builds the lazy-list item for the best hygiene score section, reusing ScoreMeasuresItem for its
 * content.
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
 * state.scoreType must be non-null when this composes, and because ScoreMeasuresItem(state)
 * returns a composable lambda, the content lambda calls it with a trailing ().
 */
internal fun BestHygieneScoreItem(
    context: Context,
    state: ProfileViewState
): @Composable LazyItemScope.() -> Unit = {
    ValmevoScreenSection(
        Modifier.padding(start = 20.dp, top = 25.dp, end = 20.dp),
        primaryText = context.getString(R.string.Profile__best_hygiene_score_title),
        secondaryText = context.getString(state.scoreType!!.scoreTagline),
        content = { ScoreMeasuresItem(state)() }
    )
}
