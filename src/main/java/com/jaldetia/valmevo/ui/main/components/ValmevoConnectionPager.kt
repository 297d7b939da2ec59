package com.jaldetia.valmevo.ui.main.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jaldetia.valmevo.ui.main.profile.ThirdPartyConnectableApp

/**
 * A horizontally scrolling row of [ValmevoConnectionItem] cards, one per connectable app. A tap on
 * a card passes its app to onClick.
 */
@Composable
fun ValmevoConnectionPager(
    services: List<ThirdPartyConnectableApp>,
    onClick: (ThirdPartyConnectableApp) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        items(services, key = { it.title }) { app ->
            ValmevoConnectionItem(app = app, onClick = { onClick(app) })
        }
    }
}
