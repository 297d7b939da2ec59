/*
 * Shows a horizontally swipeable list of device cards with a dot indicator below it. One pager
 * state drives both the pager and the indicator, and its page count is read from the list, so the
 * indicator follows whichever card is in view. Tapping a card opens the item's shop URL through
 * the navigation callback when one exists, and then reports the item to the caller.
 */
package com.jaldetia.valmevo.ui.main.discover.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.HorizontalPagerIndicator
import com.jaldetia.valmevo.common.ui.compose.valmevoCoolGrey
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey10
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack
import com.jaldetia.valmevo.common.ui.compose.ValmevoTheme
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.ui.main.components.ValmevoLink
import com.jaldetia.valmevo.ui.main.home.model.MyDeviceItem

@Composable
fun ValmevoShopPager(
    navigateToRoute: (String) -> Unit,
    items: List<MyDeviceItem>,
    onBrowseItem: (MyDeviceItem) -> Unit
) {
    val context = LocalContext.current
    // The page count is read through a lambda, so a change in the list's size changes the page
    // count. An empty list gives zero pages.
    val state = rememberPagerState(pageCount = { items.size })
    val config = LocalConfiguration.current

    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With a 400dp-wide screen, the end padding is 112dp, so each page gets about 288dp and
        // part of the next card shows.
        HorizontalPager(
            state = state,
            modifier = Modifier.fillMaxWidth(),
            // Trailing padding lets the next page peek in
            contentPadding = PaddingValues(end = (config.screenWidthDp * 0.28f).dp),
            pageSpacing = 10.dp,
        ) { page ->
            ValmevoShopDeviceItem(
                imageUrl = items[page].imageUrl,
                deviceName = items[page].name,
                linkTitle = context.getString(R.string.Discover__shop),
                onClick = remember(items, page, navigateToRoute, onBrowseItem) {
                    {
                        // Navigation runs first, and only when shopUrl is non-null. The browse
                        // callback below runs in either case.
                        items[page].shopUrl?.let { navigateToRoute(it) }
                        onBrowseItem(items[page])
                    }
                },
            )
        }

        // Shares the pager's state, so the active dot matches the current page.
        HorizontalPagerIndicator(
            pagerState = state,
            activeColor = valmevoNeutralBlack,
            inactiveColor = valmevoGrey10,
            spacing = 4.dp
        )
    }
}

/**
 * A fixed-height card showing a device image, its name and a link label, with the whole card
 * clickable. The width is the screen width, or 40dp less when inset is set: on a 360dp screen that
 * is 360dp or 320dp. A parent that lays it out in a narrower slot, such as a pager page, can still
 * make it smaller.
 */
@Composable
internal fun ValmevoShopDeviceItem(
    imageUrl: String,
    deviceName: String,
    linkTitle: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    inset: Boolean = false,
) {
    val config = LocalConfiguration.current
    Card(
        onClick = onClick,
        modifier = modifier
            .width(if (inset) config.screenWidthDp.dp - 40.dp else config.screenWidthDp.dp)
            .height(290.dp),
        shape = RoundedCornerShape(2.dp),
        colors = CardDefaults.cardColors(containerColor = valmevoCoolGrey),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Coil loads the image asynchronously from the given URL into a 180dp square.
            Image(
                painter = rememberAsyncImagePainter(model = imageUrl),
                contentDescription = "device thumbnail",
                modifier = Modifier.size(180.dp),
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = deviceName,
                    style = valmevoTypography.titleLarge.copy(fontWeight = FontWeight.Medium),
                )
                // Takes up the height left in the 290dp card after the image and the name, so the
                // link sits near the bottom edge.
                Spacer(modifier = Modifier.weight(1f))
                ValmevoLink(text = linkTitle)
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }
}


/**
 * Renders one card in the theme, with sample text and a click that does nothing.
 */
@Preview
@Composable
private fun ValmevoShopDeviceItemPreview() {
    ValmevoTheme {
        ValmevoShopDeviceItem(
            imageUrl = "",
            deviceName = "Valmevo The Vulcan",
            linkTitle = "Shop",
            onClick = {}
        )
    }
}
