package com.jaldetia.valmevo.ui.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavHostController

import com.jaldetia.valmevo.network.watcher.NetworkConnectionStatus

/**
 * A function composable that renders the Valmevo bottom navigation bar.
 *
 * @param navController The [NavHostController] used to control the navigation within the app.
 * @param networkConnectionStatus The current network connection status represented as a [State]
 *                                from [NetworkConnectionStatus].
 */
internal class ValmevoNavigationBarContent(
    private val navController: NavHostController,
    private val networkConnectionStatus: State<NetworkConnectionStatus>,
) : @Composable (AnimatedVisibilityScope.() -> Unit) {

  /**
   * Reading the connection State during composition subscribes to it, so the bar recomposes when
   * the status changes.
   */
  @Composable
  override fun invoke(scope: AnimatedVisibilityScope) {
    // Offline mode is on only for Disconnected. Every other status counts as online.
    ValmevoNavigationBar(
        navController = navController,
        isOfflineModeActive = networkConnectionStatus.value == NetworkConnectionStatus.Disconnected,
        onNavigate = { destination ->
          onMainDestinationNavigation(navController, destination)
        },
    )
  }
}
