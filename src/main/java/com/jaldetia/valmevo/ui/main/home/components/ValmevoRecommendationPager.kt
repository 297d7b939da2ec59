/*
 * Shows recommended routines in a full-width horizontal pager, with a page indicator beneath it.
 * One pager state drives both, so the indicator follows the page on screen. Each page is built
 * from one RoutineAndProvider, and taps go back to the caller through the two callbacks rather
 * than changing items here.
 */
package com.jaldetia.valmevo.ui.main.home.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.jaldetia.valmevo.common.ui.HorizontalPagerIndicator
import com.jaldetia.valmevo.data.model.Workout
import com.jaldetia.valmevo.ui.main.home.model.RoutineAndProvider

@Composable
fun ValmevoRecommendationPager(
    items: List<RoutineAndProvider>,
    navigateToRoutine: (Workout) -> Unit,
    onFavoriteClick: (Int, Boolean) -> Unit,
    activeColor: Color,
    inactiveColor: Color
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
        ) {
        // The page count is read through a lambda, so when items grows or shrinks, the pager picks
        // up the new size on recomposition without creating a new state.
        val pagerState = rememberPagerState { items.size }
        // Pages are keyed by each item's hashCode, which lets the pager keep track of pages when
        // the list changes. An index past the end of the list gets key 0.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
            pageSpacing = 10.dp,
            key = { items.getOrNull(it)?.hashCode() ?: 0 }
        ) { page ->
            val routineInfo = items[page]
            // The favourite callback gets the routine id and the favourite flag as it was when
            // tapped. For example, an unfavourited routine with id 7 sends (7, false), and the
            // caller decides the new state.
            ValmevoRecommendationItem(
                imageUrl = routineInfo.routine.imageUrl,
                primaryText = routineInfo.routine.name,
                secondaryText = routineInfo.routine.description,
                providerName = routineInfo.provider?.name,
                isFavourite = routineInfo.isFavorite,
                onStartRoutineClick = { navigateToRoutine(routineInfo.routine) },
                onFavoriteClick = { onFavoriteClick(routineInfo.routine.id, routineInfo.isFavorite) },
            )
        }

        Spacer(modifier = Modifier.height(15.dp))

        // Shares pagerState with the pager above, so its highlighted position tracks the current
        // page.
        HorizontalPagerIndicator(
            pagerState = pagerState,
            activeColor = activeColor,
            inactiveColor = inactiveColor,
            indicatorWidth = 4.dp,
        )
    }
}
