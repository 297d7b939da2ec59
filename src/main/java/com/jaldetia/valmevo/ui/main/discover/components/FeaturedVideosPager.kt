/*
 * Shows featured items in a horizontally swipeable pager with a page indicator laid over its
 * bottom-end corner. Each page draws one FeaturedVideoItem from the item at that index. The item's
 * feature type picks the button text and the isCardioEujoyFeatured and isHha flags. Taps are
 * passed back to the caller's callbacks with the item or routine data of that page. The pager and
 * the indicator share one pager state, so the indicator follows swipes.
 */
package com.jaldetia.valmevo.ui.main.discover.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.HorizontalPagerIndicator
import com.jaldetia.valmevo.common.ui.compose.valmevoCoolGrey
import com.jaldetia.valmevo.data.model.FeatureType
import com.jaldetia.valmevo.ui.main.home.model.FeatureItem

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FeaturedVideosPager(
    items: List<FeatureItem>,
    onClick: (FeatureItem) -> Unit,
    onFavoriteClicked: (routineId: Int, isFavoriteRoutine: Boolean) -> Unit,
    onViewAllClicked: () -> Unit,
) {
    // The Box lets the indicator be stacked on top of the full-width pager and aligned to its
    // corner.
    Box(Modifier.fillMaxWidth()) {
        // The context is read once, outside the page lambda, and each page uses it to resolve its
        // button string.
        val context = LocalContext.current
        // The page count lambda reads items.size, so the pager follows the list's length; an empty
        // list gives zero pages.
        val pagerState = rememberPagerState { items.size }
        // Each page index maps straight to the same index in items.
        HorizontalPager(state = pagerState) { page ->
            val item = items[page]

            // For WORKOUT the button reads the start string and isCardioEujoyFeatured is true
            // while isHha is false.
            if (item.feature.type == FeatureType.WORKOUT) {
                // The click lambdas are remembered with onClick, onFavoriteClicked, items and page
                // as keys, so they are rebuilt when the list or a callback changes. The favorite
                // lambda ignores the Boolean it receives and reports the item's stored
                // isFavoriteRoutine instead. A null routineId is sent as 0.
                FeaturedVideoItem(
                    imageUrl = item.feature.imageUrl,
                    subtitle = item.feature.subtitle,
                    title = item.feature.title,
                    buttonText = context.getString(R.string.Discover__start),
                    label = item.feature.label,
                    isCardioEujoyFeatured = true,
                    isFavoriteRoutine = item.isFavoriteRoutine,
                    onClick = remember(onClick, items, page) {
                        { onClick(items[page]) }
                    },
                    onFavoriteClick = remember(onFavoriteClicked, items, page) {
                        { _: Boolean ->
                            onFavoriteClicked(
                                items[page].feature.routineId ?: 0,
                                items[page].isFavoriteRoutine
                            )
                        }
                    },
                    onSeeAllClick = onViewAllClicked,
                    isHha = false,
                )
            } else if (item.feature.type == FeatureType.HHA) {
                // For HHA the button reads the view-all string, isHha is true and
                // isCardioEujoyFeatured is false.
                FeaturedVideoItem(
                    imageUrl = item.feature.imageUrl,
                    subtitle = item.feature.subtitle,
                    title = item.feature.title,
                    buttonText = context.getString(R.string.Discover__view_all),
                    label = item.feature.label,
                    isCardioEujoyFeatured = false,
                    isFavoriteRoutine = item.isFavoriteRoutine,
                    onClick = remember(onClick, items, page) {
                        { onClick(items[page]) }
                    },
                    onFavoriteClick = remember(onFavoriteClicked, items, page) {
                        { _: Boolean ->
                            onFavoriteClicked(
                                items[page].feature.routineId ?: 0,
                                items[page].isFavoriteRoutine
                            )
                        }
                    },
                    onSeeAllClick = onViewAllClicked,
                    isHha = true,
                )
            } else {
                // Every other type gets the watch string, with both flags false.
                FeaturedVideoItem(
                    imageUrl = item.feature.imageUrl,
                    subtitle = item.feature.subtitle,
                    title = item.feature.title,
                    buttonText = context.getString(R.string.Discover__watch),
                    label = item.feature.label,
                    isCardioEujoyFeatured = false,
                    isFavoriteRoutine = item.isFavoriteRoutine,
                    onClick = remember(onClick, items, page) {
                        { onClick(items[page]) }
                    },
                    onFavoriteClick = remember(onFavoriteClicked, items, page) {
                        { _: Boolean ->
                            onFavoriteClicked(
                                items[page].feature.routineId ?: 0,
                                items[page].isFavoriteRoutine
                            )
                        }
                    },
                    onSeeAllClick = onViewAllClicked,
                    isHha = false,
                )
            }
        }
        // Sharing pagerState marks the current page in white and the others in cool grey, inset
        // 20dp from the bottom and end.
        HorizontalPagerIndicator(
            pagerState = pagerState,
            activeColor = Color.White,
            inactiveColor = valmevoCoolGrey,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 20.dp, bottom = 20.dp),
            spacing = 4.dp
        )
    }
}
