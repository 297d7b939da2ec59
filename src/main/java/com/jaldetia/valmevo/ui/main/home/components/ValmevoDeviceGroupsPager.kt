/*
 * Shows the home screen's device groups as a horizontal carousel of cards. When the list is empty
 * it shows ValmevoAddDevicePagerItem with the add callback instead. Otherwise each pager page maps
 * its index back into items to build a card: it resolves the button title from a string resource
 * id and wraps the start callback so it receives that page's item. A dot indicator follows only
 * when there is more than one page. Each card is a fixed-height Card split between an async-loaded
 * image and a text block ending in a link label, and two previews render it enabled and disabled.
 */
package com.jaldetia.valmevo.ui.main.home.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.jaldetia.valmevo.common.ui.HorizontalPagerIndicator
import com.jaldetia.valmevo.common.ui.compose.valmevoCoolGrey
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey10
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack
import com.jaldetia.valmevo.common.ui.compose.ValmevoTheme
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.ui.main.components.ValmevoLink
import com.jaldetia.valmevo.ui.main.home.model.MyDeviceGroupItem

@Composable
fun ValmevoDeviceGroupsPager(
    items: List<MyDeviceGroupItem>,
    onStartClicked: (MyDeviceGroupItem) -> Unit,
    onAddDeviceGroupClick: () -> Unit,
) {
    // Read once here so the page lambda can turn each item's startButtonTitleId into text with
    // getString.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With no groups the pager, its state and the indicator are never created.
        if (items.isEmpty()) {
            ValmevoAddDevicePagerItem(onAddDeviceGroupClick)
        } else {
            // The page count is given as a lambda, so the pager reads items.size when it needs it
            // rather than a number fixed when the state was first remembered.
            val pagerState = rememberPagerState(pageCount = { items.size })

            // The end padding is 28% of the screen width, so part of the next card stays visible.
            // On a 400dp-wide screen that is 112dp, leaving each page about 288dp wide, with 10dp
            // between pages. The key lambda uses getOrNull, so an index past the end of items
            // yields 0 instead of throwing.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth(),
                contentPadding = PaddingValues(end = (LocalConfiguration.current.screenWidthDp.dp * 0.28f)),
                pageSpacing = 10.dp,
                // pages are keyed by device group id
                key = { items.getOrNull(it)?.id ?: 0 }
            ) { pageNumber ->
                ValmevoDeviceGroupItem(
                    imageUrl = items[pageNumber].imageUrl,
                    name = items[pageNumber].name,
                    alternativeName = items[pageNumber].alternateName,
                    scopeText = items[pageNumber].scopeText,
                    linkTitle = context.getString(items[pageNumber].startButtonTitleId),
                    enabled = items[pageNumber].enabled,
                    onClick = remember(key1 = onStartClicked, key2 = items, key3 = pageNumber) { { onStartClicked(items[pageNumber]) } }
                )
            }
            // A single group gets no indicator and no 16dp spacer above it.
            if (items.size > 1) {
                Spacer(Modifier.height(16.dp))
                HorizontalPagerIndicator(
                    pagerState = pagerState,
                    activeColor = valmevoNeutralBlack,
                    inactiveColor = valmevoGrey10,
                    modifier = Modifier.wrapContentSize(),
                    indicatorWidth = 4.dp
                )
            }
        }
    }
}

/**
 * Draws one device group card. The caller supplies already-resolved text and a click lambda that
 * is bound to the card's item.
 */
@Composable
private fun ValmevoDeviceGroupItem(
    imageUrl: String,
    name: String,
    alternativeName: String?,
    scopeText: String?,
    linkTitle: String,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // A disabled Card ignores taps, and the graphicsLayer alpha of 0.5 fades the whole card, image
    // included. The fixed 250dp height is what the weights below divide.
    Card(
        onClick = onClick,
        enabled = enabled,
        modifier = modifier
            .fillMaxWidth()
            .height(250.dp)
            .graphicsLayer { alpha = if (enabled) 1f else 0.5f },
        shape = RoundedCornerShape(5.dp),
        colors = CardDefaults.cardColors(containerColor = valmevoCoolGrey),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image area takes 0.6 of the 250dp, which is 150dp. After 16dp padding on each
            // side, 118dp of height is left for the picture. The text block below gets the
            // remaining 100dp.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.6f)
                    .padding(16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Fit scales the image to lie wholly inside the box without cropping, so it may
                // not fill the box's full width or height.
                AsyncImage(
                    model = imageUrl,
                    contentDescription = "Device group thumbnail",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.4f)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(text = name, style = valmevoTypography.headlineMedium)
                    // isNullOrEmpty skips both null and "", so a missing alternate name leaves no
                    // 4dp gap behind it.
                    if (!alternativeName.isNullOrEmpty()) {
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = alternativeName,
                            style = valmevoTypography.bodySmall.copy(fontSize = 12.sp),
                            color = valmevoNeutralBlack
                        )
                    }
                    // Same rule as above for the scope line, drawn in the lighter grey.
                    if (!scopeText.isNullOrEmpty()) {
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = scopeText,
                            style = valmevoTypography.bodySmall.copy(fontSize = 12.sp),
                            color = valmevoGrey10
                        )
                    }
                }
                // The link is passed only a label and top padding. The click is wired on the Card
                // itself.
                ValmevoLink(
                    text = linkTitle,
                    padding = PaddingValues(top = 6.dp)
                )
            }

        }
    }
}

/**
 * Renders the card with enabled = true for comparison with the faded preview below.
 */
@Composable
@Preview(group = "1 Home screen with two or more connected devices")
private fun ValmevoAddDevicePagerItemEnabledPreview() {
    ValmevoTheme {
        ValmevoDeviceGroupItem(
            modifier = Modifier,
            imageUrl = "",
            name = "Name",
            alternativeName = "Alternative name",
            scopeText = "Medium coverage • 5 roller tips • 4 handles",
            linkTitle = "Start",
            enabled = true,
            onClick = {}
        )
    }
}

/**
 * Same content as the preview above but with enabled = false, showing the 0.5 alpha and the
 * non-clickable card.
 */
@Composable
@Preview(group = "1 Home screen with two or more connected devices")
private fun ValmevoAddDevicePagerItemDisabledPreview() {
    ValmevoTheme {
        ValmevoDeviceGroupItem(
            modifier = Modifier,
            imageUrl = "",
            name = "Name",
            alternativeName = "Alternative name",
            scopeText = "Medium coverage • 5 roller tips • 4 handles",
            linkTitle = "Start",
            enabled = false,
            onClick = {}
        )
    }
}
