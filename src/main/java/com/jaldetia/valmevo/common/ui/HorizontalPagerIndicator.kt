/*
 * Draws a horizontal row of equal-size shapes, one for each page of the pager, and colors the
 * current page's shape with the active color and every other shape with the inactive one. The
 * spacing defaults to the indicator width, so the gaps between dots are as wide as the dots.
 */
package com.jaldetia.valmevo.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * One dot per page of [pagerState]; the dot of the current page takes [activeColor].
 */
@Composable
fun HorizontalPagerIndicator(
    pagerState: PagerState,
    activeColor: Color,
    inactiveColor: Color,
    modifier: Modifier = Modifier,
    indicatorWidth: Dp = 8.dp,
    spacing: Dp = indicatorWidth,
    indicatorShape: Shape = CircleShape,
) {
    // spacedBy puts gaps only between dots, so with 3 pages, an 8 dp width and the default
    // spacing, the row is 3*8 + 2*8 = 40 dp wide.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Reading pageCount and currentPage here makes the row recompose when the pager changes
        // page. A page count of zero draws an empty row.
        repeat(pagerState.pageCount) { page ->
            Box(
                modifier = Modifier
                    .size(indicatorWidth)
                    .background(
                        color = if (page == pagerState.currentPage) activeColor else inactiveColor,
                        shape = indicatorShape
                    )
            )
        }
    }
}
