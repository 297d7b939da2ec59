/*
 * Shows the user's devices as a horizontal pager of device cards, or a single add-device entry
 * when there are no devices. Each card's start action hands its item back through onStartClicked.
 * When there is more than one device, a dot indicator below the pager follows the same pager
 * state.
 */
package com.jaldetia.valmevo.ui.main.home.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.HorizontalPagerIndicator
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey10
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack
import com.jaldetia.valmevo.ui.main.components.ValmevoDeviceItem
import com.jaldetia.valmevo.ui.main.home.model.MyDeviceItem

@Composable
fun ValmevoDevicePager(
    items: List<MyDeviceItem>,
    onStartClicked: (MyDeviceItem) -> Unit,
    onAddDeviceClicked: () -> Unit,
) {

    val context = LocalContext.current

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // An empty list shows the add-device entry instead, so the pager is only built with at
        // least one page.
        if(items.isEmpty()) {
            ValmevoAddDevicePagerItem(onAddDeviceClicked)
        } else {
            // pageCount is a lambda, so the pager reads items.size each time it needs the count.
            val pagerState = rememberPagerState(pageCount = { items.size })
            val configuration = LocalConfiguration.current
            // The end padding is 28% of the screen width, so part of the next card shows. For
            // example, a 400dp screen gives 112dp of end padding, leaving about 288dp per page in
            // a full-width pager.
            val contentPadding = PaddingValues(
                start = 0.dp,
                top = 0.dp,
                end = 0.28f * configuration.screenWidthDp.dp,
                bottom = 0.dp
            )
            // Keying pages by item id lets a page keep its state when items move, and getOrNull
            // falls back to 0 for an index outside the list.
            HorizontalPager(
                modifier = Modifier
                    .fillMaxWidth(),
                state = pagerState,
                contentPadding = contentPadding,
                pageSpacing = 10.dp,
                key = { items.getOrNull(it)?.id ?: 0 }
            ) { activatedScreenIdx ->
                val item = items[activatedScreenIdx]

                // The start action looks up items at click time with the page index and passes
                // that item to onStartClicked.
                ValmevoDeviceItem(
                    imageUrl = item.imageUrl,
                    deviceName = item.name,
                    linkTitle = context.getString(R.string.Routines__start),
                    isBluetooth = item.isBluetooth,
                    enabled = item.enabled,
                    navigateToRoutine = { onStartClicked(items[activatedScreenIdx]) }
                )
            }
            // With one device there is nothing to page between, so neither the spacer nor the
            // indicator is drawn.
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
