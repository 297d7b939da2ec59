/*
 * Adapts home view state and an app-selection callback into a composable lambda object that
 * renders the third-party connection pager.
 */
package com.jaldetia.valmevo.ui.main.home

import androidx.compose.runtime.Composable
import com.jaldetia.valmevo.ui.main.components.ValmevoConnectionPager
import com.jaldetia.valmevo.ui.main.profile.ThirdPartyConnectableApp

private class ConnectionPagerContent(
    private val state: HomeViewState,
    private val onConnectThirdPartyAppSelect: (ThirdPartyConnectableApp) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The selection callback is passed through unchanged, so tapping an app is handled
        // entirely by whoever built this object.
        ValmevoConnectionPager(state.thirdPartyConnectableApps, onConnectThirdPartyAppSelect)
    }
}
