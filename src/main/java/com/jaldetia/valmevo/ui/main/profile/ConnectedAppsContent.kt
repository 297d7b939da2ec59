/*
 * Shows the state's third-party apps in a connection pager and sends each tap to one of two
 * actions given by the caller.
 */
package com.jaldetia.valmevo.ui.main.profile

import androidx.compose.runtime.Composable
import com.jaldetia.valmevo.ui.main.components.ValmevoConnectionPager

/**
 * The tapped app's isConnected flag is read when the tap happens, not when this lambda is built.
 */
internal fun ConnectedAppsContent(
    state: ProfileViewState,
    deauthorizeService: (ThirdPartyConnectableApp) -> Unit,
    navigateToRoute: (String) -> Unit
): @Composable () -> Unit = {
    ValmevoConnectionPager(
        services = state.thirdPartyConnectableApps,
        onClick = {
            // Connected apps get deauthorized, the others open their connect route
            if (it.isConnected) {
                deauthorizeService(it)
            } else {
                navigateToRoute(it.url)
            }
        }
    )
}
