/*
 * Builds the connected apps section as a lazy-list item, with its title and description from
 * string resources and its body from ConnectedAppsContent.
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
 * Both callbacks go unchanged to ConnectedAppsContent, which picks one per tap, and the 55dp top
 * padding is larger than the 25dp used by the score sections.
 */
internal fun ConnectedAppsItem(
    context: Context,
    state: ProfileViewState,
    deauthorizeService: (ThirdPartyConnectableApp) -> Unit,
    navigateToRoute: (String) -> Unit
): @Composable LazyItemScope.() -> Unit = {
    ValmevoScreenSection(
        modifier = Modifier.padding(start = 20.dp, top = 55.dp, end = 20.dp),
        primaryText = context.getString(R.string.Profile__connected_apps_title),
        secondaryText = context.getString(R.string.Profile__connected_apps_description),
        content = ConnectedAppsContent(
            state = state,
            deauthorizeService = deauthorizeService,
            navigateToRoute = navigateToRoute
        )
    )
}
